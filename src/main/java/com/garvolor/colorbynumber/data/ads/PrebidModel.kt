/*
 * Holds prebid settings read from JSON and implements PrebidSettings, exposing the bidder list and
 * three numeric values through its overridden properties.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass
import prebid.bidder.PrebidSettings

@JsonClass(generateAdapter = true)
public data class PrebidModel(
    override val bidders: Collection<PrebidBidderModel>,
    val biddersFloor: Double,
    val biddersBidTimeout: Float,
    val biddersAdTimeout: Float,
) : PrebidSettings {
    override val bidderFloor: Float
        get() = biddersBidTimeout
    override val timeoutRatio: Double
        get() = biddersFloor
    override val floorMultiplier: Float
        get() = biddersAdTimeout
}
