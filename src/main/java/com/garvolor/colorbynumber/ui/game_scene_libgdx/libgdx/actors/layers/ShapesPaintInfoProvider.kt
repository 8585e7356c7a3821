package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.Point2

/**
 * A shape being painted, as the painting shader draws it: a circle growing from [point] (a
 * fraction of the picture) with [radius], replacing [textureColor] with [drawColor] (RGB, 0..1).
 */
class ShapePaintInfo(
    val shapeId: ShapeId,
    val point: Point2,
    val radius: Float,
    val textureColor: FloatArray,
    val drawColor: FloatArray,
    val isVisible: Boolean,
)

/** The shapes being painted now (see [ShapesPaintShaderLogic]). */
interface ShapesPaintInfoProvider {
    val paintingShapesInfo: Set<ShapePaintInfo>
}
