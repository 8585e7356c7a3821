package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.common.time.TimeOutSeconds

/**
 * Queues image-completed events and sends them to the stats server.
 */
interface IStatsAnalyticsRepository {
    fun init()
    suspend fun logImageCompletedEvent(imageId: ImageId, hintsUsedCount: Int, bucketsUsedCount: Int, spentTimeInSeconds: TimeOutSeconds, mode: ImageMode, completedAt: Long )
}
