/*
 * Pairs an objectId string with the error descriptions for its fields.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatsValidationErrorResponse(
    val objectId: String,
    val fields: List<StatsErrorDescriptionResponse>,
)
