/*
 * Records one finished image: hints, buckets, seconds spent, access mode and completion time, with
 * an optional id.
 */
package app.stats

import app.store.AccessType

data class ImageCompletedEvent(
    val id: Long?,
    val imageId: Long,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeInSeconds: Long,
    val mode: AccessType,
    val completedAt: Long
)
