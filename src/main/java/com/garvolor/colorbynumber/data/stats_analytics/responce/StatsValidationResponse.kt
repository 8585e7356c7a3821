/*
 * Wraps the validation data under a single required field.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsValidationResponse(
    val data: StatsValidationDataResponse,
)
