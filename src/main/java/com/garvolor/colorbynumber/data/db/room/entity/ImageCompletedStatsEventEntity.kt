package com.garvolor.colorbynumber.data.db.room.entity

import com.garvolor.colorbynumber.domain.model.store.ImageMode

/**
 * id has no default and must be passed, even as null; isValid defaults to true.
 */
data class ImageCompletedStatsEventEntity(
    val id: Long?,
    val isValid: Boolean = true,
    val imageId: Long,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeInSeconds: Long,
    val mode: ImageMode,
    val completedAt: Long,
)
