/*
 * Declares one suspend call that sends a batch of ImageCompletedEvent values to the stats server
 * and returns its ImageCompletedStatsResponse, or a failure, as a Result.
 */
package com.garvolor.colorbynumber.data.repository.stats.data_source

import com.garvolor.colorbynumber.domain.model.stats_analytics.ImageCompletedEvent
import com.garvolor.colorbynumber.domain.model.stats_analytics.ImageCompletedStatsResponse

/**
 * Sends stats events to the stats server.
 */
interface IStatsRemoteDataSource {
    suspend fun sendImageCompleted(events: List<ImageCompletedEvent>): Result<ImageCompletedStatsResponse>
}
