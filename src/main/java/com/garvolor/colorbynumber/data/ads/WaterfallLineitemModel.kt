package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass
import prebid.waterfall.WaterfallLineitem

/**
 * Model of a waterfall lineitem with its ECPM and adapter config.
 */
@JsonClass(generateAdapter = true)
data class WaterfallLineitemModel(
    override val adapterConfig: AdNetworkAdapterModel,
    override val ecpm: Double,
) : WaterfallLineitem
