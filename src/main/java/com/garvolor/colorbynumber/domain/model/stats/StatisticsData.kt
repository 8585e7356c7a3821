package com.garvolor.colorbynumber.domain.model.stats

/**
 * The figures the statistics dialog shows: the total in-game time in milliseconds and the number of
 * pictures completed.
 */
data class StatisticsData(
    val totalInGameTime: Long,
    val picturesCount: Int,
)
