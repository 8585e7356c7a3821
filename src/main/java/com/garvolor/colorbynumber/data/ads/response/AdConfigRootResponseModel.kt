/*
 * Models a response envelope with an optional ad-config payload and an optional error; parsing
 * requires neither and checks neither against the other.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass
import com.garvolor.ads2.data.response.IAdConfigRootResponseModel
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

@JsonClass(generateAdapter = true)
data class AdConfigRootResponseModel(
    override val data: AdConfigResponseModel?,
    override val error: ErrorResponseModel?,
) : IAdConfigRootResponseModel
