package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit

/**
 * A paint shape as [BaseImageMaker] hands it to a maker's getShapeColor: its paths and its current
 * colour; a [ShapeWithTargetColor] is not in its target colour yet and carries that colour too.
 */
sealed class ShapeDrawingUnit(
    val pathInfo: IPaintShapeDrawingUnit.PathInfo,
    val color: ColorValue,
)

/** A shape already coloured in its target colour. */
class ShapeWithColor(pathInfo: IPaintShapeDrawingUnit.PathInfo, color: ColorValue) : ShapeDrawingUnit(pathInfo, color)

/** A shape still to be coloured: [color] is its current colour, [targetColor] the one it should get. */
class ShapeWithTargetColor(
    pathInfo: IPaintShapeDrawingUnit.PathInfo,
    color: ColorValue,
    val targetColor: ColorValue,
) : ShapeDrawingUnit(pathInfo, color)
