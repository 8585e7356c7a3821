/*
 * Declares a Room table row that records, for one shape of a parsed image at a given difficulty,
 * its scale, position and distance values.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.colorbynumber.domain.model.SvgDifficulty

/**
 * The id defaults to null so that Room assigns a new generated key when the row is inserted.
 */
@Entity(tableName = "shape_processing_result")
data class ShapeProcessingResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val parsedImageId: Long,
    val svgDifficulty: SvgDifficulty,
    val shapeId: Int,
    val scale: Float,
    val positionX: Float,
    val positionY: Float,
    val distance: Float
)
