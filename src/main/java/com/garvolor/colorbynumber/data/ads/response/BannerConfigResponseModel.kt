/*
 * Pairs the banner adapter settings with the banner processing settings; Moshi reads both from
 * JSON, and neither may be null.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.garvolor.ads2.data.response.IBannerConfigResponseModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerConfigResponseModel(
    override val adapterConfig: BannerAdapterConfigResponseModel,
    override val processingConfig: BannerProcessingConfigResponseModel,
) : IBannerConfigResponseModel
