package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.garvolor.colorbynumber.data.db.room.entity.ImageProgressEntity
import com.garvolor.common.time.Duration

/**
 * Progress records of images (in progress, completed, play time).
 */
@Dao
interface ImageProgressDao {
    @Query("SELECT * FROM image_progress WHERE imageId = :imageId ORDER BY id")
    suspend fun getProgressBy(imageId: Long): List<ImageProgressEntity>

    @Insert
    suspend fun insert(entity: ImageProgressEntity)

    @Update
    suspend fun update(entity: ImageProgressEntity)

    @Query("SELECT SUM(totalPlayTime) FROM image_progress")
    suspend fun getTotalPlayTime(): Long?

    /** Adds playTime to the current and total play time of the image's open (in progress) record. */
    @Query(
        "UPDATE image_progress SET currentPlayTime = currentPlayTime + :playTime, " +
            "totalPlayTime = totalPlayTime + :playTime " +
            "WHERE imageId = :imageId AND isInProgress = 1 AND isCompleted = 0"
    )
    suspend fun addPlayTime(imageId: Long, playTime: Duration)

    @Query("DELETE FROM image_progress WHERE imageId = :imageId")
    suspend fun deleteForImage(imageId: Long)
}
