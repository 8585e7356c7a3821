/*
 * Defines the Room table "image_completed_stats_event", which records one completion event per row
 * with the hints, buckets, time spent and mode.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.colorbynumber.domain.model.store.ImageMode

@Entity(tableName = "image_completed_stats_event")
data class ImageCompletedStatsEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val isValid: Boolean = true,
    val imageId: Long,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeInSeconds: Long,
    val mode: ImageMode,
    val completedAt: Long,
)
