/*
 * Analytics config payload: a required list of adapter settings plus a nullable uce, defaulting to
 * empty.
 */
package com.garvolor.colorbynumber.data.analytics.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsConfigDataResponseModel(
    val adapters: List<AnalyticsAdapterConfigResponseModel>,
    val uce: String? = ""
)
