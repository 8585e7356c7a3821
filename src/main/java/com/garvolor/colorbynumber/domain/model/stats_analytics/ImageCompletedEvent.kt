/*
 * Records one finished image: hints and buckets used, time spent, mode and completion time.
 */
package com.garvolor.colorbynumber.domain.model.stats_analytics

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.common.time.TimeOutSeconds

/**
 * The optional id defaults to null; ImageCompletedStatsResponse matches the server's accepted and
 * rejected object ids back to these ids.
 */
data class ImageCompletedEvent(
    val id: Long? = null,
    val imageId: ImageId,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeInSeconds: TimeOutSeconds,
    val mode: ImageMode,
    val completedAt: Long
)
