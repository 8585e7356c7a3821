/*
 * Carries the four required values that identify an ad click: the network id, the app and ad unit
 * ids within that network, and a position string.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriVexActionClickRequestModel(
    val adNetworkId: Int,
    val adNetworkAppId: String,
    val adNetworkAdUnitId: String,
    val position: String,
)
