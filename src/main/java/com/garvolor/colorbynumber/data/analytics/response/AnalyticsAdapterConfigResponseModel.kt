/*
 * Holds one adapter's settings read from JSON; events defaults to an empty string when absent.
 */
package com.garvolor.colorbynumber.data.analytics.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsAdapterConfigResponseModel(
    val serviceId: Int,
    val apiKey: String,
    val events: String = "",
    val options: Map<Any, Any>?
)
