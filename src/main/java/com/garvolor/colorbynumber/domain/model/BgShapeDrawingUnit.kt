/*
 * Immutable grouping of a ShapeId, PathId and ColorValue, with equality on all three.
 */
package com.garvolor.colorbynumber.domain.model

data class BgShapeDrawingUnit(
    val id: ShapeId,
    val pathId: PathId,
    val color: ColorValue,
)
