/*
 * Stores scheduled notifications, replacing conflicting rows on insert and removing rows by id.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.NotificationEntity

/**
 * Scheduled local notifications.
 */
@Dao
interface NotificationDao {
    @Query("SELECT * FROM notification")
    suspend fun getAll(): List<NotificationEntity>

    /**
     * An existing row with the same primary key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notifications: List<NotificationEntity>)

    @Query("DELETE FROM notification WHERE id IN (:ids)")
    suspend fun removeByIds(ids: List<Long>)
}
