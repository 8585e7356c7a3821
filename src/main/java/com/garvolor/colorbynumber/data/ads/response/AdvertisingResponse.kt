/*
 * Wraps the ad configuration carried under data together with an optional error model, and
 * satisfies the AdWrapper interface.
 */
package com.garvolor.colorbynumber.data.ads.response

import ads.config.AdWrapper
import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

@JsonClass(generateAdapter = true)
data class AdvertisingResponse(
    override val data: AdvertisingConfig,
    val error: ErrorResponseModel?
) : AdWrapper
