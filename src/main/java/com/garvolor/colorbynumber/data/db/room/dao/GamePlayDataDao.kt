/*
 * Reads, upserts and deletes the per-image game play counter rows.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.GamePlayDataEntity

/**
 * Game play counters, one row per image.
 */
@Dao
interface GamePlayDataDao {
    /**
     * True when at least one row has a positive longTapCount, and false on an empty table.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM game_play_data WHERE longTapCount > 0)")
    suspend fun hasAnyLongTaps(): Boolean

    /**
     * Null when the image has no row yet.
     */
    @Query("SELECT * FROM game_play_data WHERE imageId = :imageId")
    suspend fun getBy(imageId: Long): GamePlayDataEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: GamePlayDataEntity)

    @Delete
    suspend fun delete(entity: GamePlayDataEntity)
}
