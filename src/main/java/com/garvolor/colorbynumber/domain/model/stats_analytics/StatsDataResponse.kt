/*
 * Server verdict on sent events: rejected entries with their errors, and accepted ids as strings.
 * Either list may be null; ImageCompletedStatsResponse treats null as empty.
 */
package com.garvolor.colorbynumber.domain.model.stats_analytics

data class StatsDataResponse(
    val validationErrors: List<ValidationErrorResponse>?,
    val validObjects: List<String>?
)
