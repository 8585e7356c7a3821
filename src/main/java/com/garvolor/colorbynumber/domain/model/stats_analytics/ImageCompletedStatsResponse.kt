package com.garvolor.colorbynumber.domain.model.stats_analytics

/**
 * The stats payload sits under a single data field, not the top level.
 */
data class ImageCompletedStatsResponse(
    val data: StatsDataResponse
)
