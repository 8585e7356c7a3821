/*
 * Data record of one shape: its id, color, path and type.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.ShapeType

data class ShapeEntity(
    val id: ShapeId,
    val color: ColorValue,
    val shapePath: ShapePath,
    val shapeType: ShapeType
)
