/*
 * Links a shape id to a path id and the color to draw it with.
 */
package com.garvolor.colorbynumber.domain.model

data class OutlineShapeDrawingUnit(
    val id: ShapeId,
    val pathId: PathId,
    val color: ColorValue,
)
