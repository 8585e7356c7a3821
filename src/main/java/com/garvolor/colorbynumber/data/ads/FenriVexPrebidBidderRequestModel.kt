/*
 * Immutable Moshi record of a bidder: network id, app and unit ids, bid and ad request and
 * impression flags, delays and cpm, all required.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriVexPrebidBidderRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val bidRequest: Boolean,
    val bidImpression: Boolean,
    val bidDelay: Long,
    val cpm: Float,
    val adRequest: Boolean,
    val adImpression: Boolean,
    val adDelay: Long
)
