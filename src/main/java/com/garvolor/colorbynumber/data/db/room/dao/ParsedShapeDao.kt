/*
 * Counts every row of parsed_shape, or removes the rows of one image matched by parsedImageId; an
 * unknown id deletes nothing.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Query

/**
 * The shapes of the saved images.
 */
@Dao
interface ParsedShapeDao {
    @Query("SELECT COUNT(*) FROM parsed_shape")
    suspend fun getCount(): Int

    @Query("DELETE FROM parsed_shape WHERE parsedImageId = :imageId")
    suspend fun deleteForImage(imageId: Long)
}
