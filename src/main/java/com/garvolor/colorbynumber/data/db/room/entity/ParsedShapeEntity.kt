package com.garvolor.colorbynumber.data.db.room.entity

import shape.ShapeType

/**
 * Both id and shapeType default to null; every other field is required.
 */
data class ParsedShapeEntity(
    val id: Long? = null,
    val shapeId: Int,
    val parsedImageId: Long,
    val color: Int,
    val path: String,
    val shapeType: ShapeType? = null
)
