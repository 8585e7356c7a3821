/*
 * Wraps a StatsDataResponse under one data field, with nothing else.
 */
package app.stats

data class ImageCompletedStatsResponse(
    val data: StatsDataResponse
)
