/*
 * Records one image completion event: whether it is valid, hint and bucket usage, seconds spent,
 * the AccessType mode and completedAt.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.store.AccessType

/**
 * Stored in the ImageCompletedStatsEntity table. ImageCompletedStatsDao archives a row by setting
 * its completedAt to 0.
 */
@Entity(tableName = "ImageCompletedStatsEntity")
data class ImageCompletedStatsEventEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long?,
        val isValid: Boolean,
        val imageId: Long,
        val hintsUsedCount: Int,
        val bucketsUsedCount: Int,
        val spentTimeInSeconds: Long,
        val mode: AccessType,
        val completedAt: Long
) {
}
