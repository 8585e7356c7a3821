/*
 * Top-level request: a cycle delay and the list of bidder entries.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriVexPrebidRequestModel(
    val cycleDelay: Long,
    val bidders: List<FenriVexPrebidBidderRequestModel>
)
