/*
 * Immutable Moshi record pairing an optional prebid model, an optional waterfall model and an
 * optional position.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriVexMediationCycleRequestModel(
    val prebid: FenriVexPrebidRequestModel?,
    val waterfall: FenriVexWaterfallRequestModel?,
    val position: String?
)
