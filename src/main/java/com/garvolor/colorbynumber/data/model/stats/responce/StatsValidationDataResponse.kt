/*
 * Holds per-object validation errors and valid objects; either list may be null or absent.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsValidationDataResponse(
    val validationErrors: List<StatsValidationErrorResponse>?,
    val validObjects: List<String>?
)
