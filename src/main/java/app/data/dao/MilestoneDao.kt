/*
 * Stores ShapeProcessingResultEntity rows, which hold the scale, position and distance values per
 * shape of a parsed image. It offers batch insert and update, a count per image and a listing per
 * image.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.entities.ShapeProcessingResultEntity

@Dao
interface MilestoneDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: Array<out ShapeProcessingResultEntity>): LongArray

    /**
     * Returns 0 when the image has no stored results.
     */
    @Query("SELECT COUNT(*) FROM ShapeProcessingResultEntity WHERE parsedImageId = :imageId")
    suspend fun countByImageId(imageId: Long): Long

    @Query("SELECT * FROM ShapeProcessingResultEntity WHERE parsedImageId = :imageId")
    suspend fun getByImageId(imageId: Long): MutableList<ShapeProcessingResultEntity>

    /**
     * Rows are matched by shapeProcessingId, and the result is the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(items: Array<out ShapeProcessingResultEntity>): Int
}
