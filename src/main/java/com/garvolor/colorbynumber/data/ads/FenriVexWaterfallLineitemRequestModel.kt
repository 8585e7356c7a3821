/*
 * One waterfall line item: ad network ids, request and impression flags, delay and cpm; Moshi
 * generates its adapter.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriVexWaterfallLineitemRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val request: Boolean,
    val impression: Boolean,
    val delay: Long,
    val cpm: Float
)
