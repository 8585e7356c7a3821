package com.garvolor.colorbynumber.data.db.room.entity

import com.garvolor.colorbynumber.domain.model.SvgDifficulty

/**
 * Links one shape of a parsed image at a difficulty to its scale, position and distance.
 */
data class ShapeProcessingResultEntity(
    val id: Long? = null,
    val parsedImageId: Long,
    val svgDifficulty: SvgDifficulty,
    val shapeId: Int,
    val scale: Float,
    val positionX: Float,
    val positionY: Float,
    val distance: Float
)
