/*
 * Holds the three Long timing values for banner processing, read from JSON by Moshi; none of them
 * has a default.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.garvolor.ads2.data.response.IBannerProcessingConfigResponseModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerProcessingConfigResponseModel(
    override val preloadInterval: Long,
    override val reloadDelay: Long,
    override val showInterval: Long
) : IBannerProcessingConfigResponseModel
