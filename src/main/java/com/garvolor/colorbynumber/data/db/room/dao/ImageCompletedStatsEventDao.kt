/*
 * Queues image-completed events. insert adds an event, getUpdates emits the whole table on each
 * change, and events are then deleted or flagged invalid by id.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.ImageCompletedStatsEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * Image-completed events waiting to be sent to the stats server.
 */
@Dao
interface ImageCompletedStatsEventDao {
    @Insert
    suspend fun insert(entity: ImageCompletedStatsEventEntity)

    @Query("DELETE FROM image_completed_stats_event WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    /**
     * Flagged rows stay in the table and keep appearing in getUpdates until deleteByIds removes
     * them.
     */
    @Query("UPDATE image_completed_stats_event SET isValid = 0 WHERE id IN (:ids)")
    suspend fun setItemsNotValid(ids: List<Long>)

    @Query("SELECT * FROM image_completed_stats_event")
    fun getUpdates(): Flow<List<ImageCompletedStatsEventEntity>>
}
