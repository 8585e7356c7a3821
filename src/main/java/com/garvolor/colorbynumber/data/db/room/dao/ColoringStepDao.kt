/*
 * Stores, reads and deletes colouring steps, keyed by image_id and shape_id.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.ColoringStepEntity

/**
 * The colouring steps of each image (its saved colouring progress), read back in step order.
 */
@Dao
interface ColoringStepDao {
    /**
     * Steps come back in ascending ts order.
     */
    @Query("SELECT * FROM coloring_steps WHERE image_id = :imageId ORDER BY ts")
    suspend fun get(imageId: Long): List<ColoringStepEntity>

    /**
     * REPLACE overwrites a step whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ColoringStepEntity)

    /**
     * Removes every step of the image; deleteForImage runs the same statement.
     */
    @Query("DELETE FROM coloring_steps WHERE image_id = :imageId")
    suspend fun delete(imageId: Long)

    /**
     * Removes only that shape's steps and keeps the image's others.
     */
    @Query("DELETE FROM coloring_steps WHERE image_id = :imageId AND shape_id = :shapeId")
    suspend fun delete(imageId: Long, shapeId: Int)

    @Query("DELETE FROM coloring_steps WHERE image_id = :imageId")
    suspend fun deleteForImage(imageId: Long)
}
