package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit

/**
 * A shape counts as filled when its current color is exactly its target color.
 */
object ShapeFillChecker {
    fun isFilled(gameData: GameData, shape: IPaintShapeDrawingUnit.Shape): Boolean =
        shape.isProperlyColored(gameData.shapeDrawingImage.paintShapesCurrentColors)
}
