/*
 * One rejected object: its id as a string plus per-field error lists.
 */
package com.garvolor.colorbynumber.domain.model.stats_analytics

/**
 * ImageCompletedStatsResponse parses objectId to Long and drops any id that is not numeric.
 */
data class ValidationErrorResponse(
    val objectId: String,
    val fields: List<ErrorDescriptionResponse>
)
