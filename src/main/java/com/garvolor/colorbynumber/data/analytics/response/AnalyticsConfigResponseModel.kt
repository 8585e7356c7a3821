/*
 * Response envelope with optional config data and an optional error; both are nullable.
 */
package com.garvolor.colorbynumber.data.analytics.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsConfigResponseModel(
    val data: AnalyticsConfigDataResponseModel?,
    val error: ErrorResponseModel?
)
