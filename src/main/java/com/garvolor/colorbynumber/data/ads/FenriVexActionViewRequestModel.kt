/*
 * Immutable Moshi record with an ad network id, app and unit ids, position and cpm, none nullable.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriVexActionViewRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val position: String,
    val cpm: Float
)
