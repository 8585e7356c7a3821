/*
 * Holds a validation result in which either list may be null.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsValidationDataResponse(
    val validationErrors: List<StatsValidationErrorResponse>?,
    val validObjects: List<String>?,
)
