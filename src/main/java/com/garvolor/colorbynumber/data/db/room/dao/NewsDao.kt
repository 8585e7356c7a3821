/*
 * Stores news items, streams them and marks single items read.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.NewsEntity
import kotlinx.coroutines.flow.Flow

/**
 * News items and whether each was read.
 */
@Dao
interface NewsDao {
    @Query("SELECT * FROM news")
    fun getUpdates(): Flow<List<NewsEntity>>

    /**
     * Only sets the flag, and an unknown id changes nothing.
     */
    @Query("UPDATE news SET gotRead = 1 WHERE id = :id")
    suspend fun markAsGotRead(id: Long)

    @Query("SELECT * FROM news")
    suspend fun getAllItems(): List<NewsEntity>

    /**
     * This plain insert aborts with an exception if a primary key already exists.
     */
    @Insert
    suspend fun insertItems(items: List<NewsEntity>)

    /**
     * Rows are matched by primary key.
     */
    @Delete
    suspend fun deleteItems(items: List<NewsEntity>)
}
