/*
 * Wraps the validation body in one required data property.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsValidationResponse(
    val data: StatsValidationDataResponse
)
