/*
 * Stores and reads per-shape processing results keyed by parsed image and SvgDifficulty. Calling
 * exists lets a caller check for results before calling get, and delete clears every difficulty of
 * an image at once.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.ShapeProcessingResultEntity
import com.garvolor.colorbynumber.domain.model.SvgDifficulty

/**
 * Shape processing results of an image at a difficulty, one row per shape.
 */
@Dao
interface ShapeProcessingResultDao {
    @Query("SELECT * FROM shape_processing_result WHERE parsedImageId = :imageId AND svgDifficulty = :svgDifficulty")
    suspend fun get(imageId: Long, svgDifficulty: SvgDifficulty): List<ShapeProcessingResultEntity>

    /**
     * EXISTS yields 1 or 0, which Room reads as true or false, and it stops at the first matching
     * row.
     */
    @Query(
        "SELECT EXISTS(SELECT 1 FROM shape_processing_result " +
            "WHERE parsedImageId = :imageId AND svgDifficulty = :svgDifficulty)"
    )
    suspend fun exists(imageId: Long, svgDifficulty: SvgDifficulty): Boolean

    /**
     * Only parsedImageId is matched, so the rows of every difficulty are removed together.
     */
    @Query("DELETE FROM shape_processing_result WHERE parsedImageId = :imageId")
    suspend fun delete(imageId: Long)

    @Insert
    suspend fun insert(result: List<ShapeProcessingResultEntity>)
}
