package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass
import prebid.waterfall.Waterfall

/**
 * Model of a waterfall with its lineitems and lineitem timeout.
 */
@JsonClass(generateAdapter = true)
data class WaterfallModel(
    override val lineitems: Collection<WaterfallLineitemModel>,
    override val lineitemTimeout: Float,
) : Waterfall
