package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import com.garvolor.colorbynumber.domain.model.ShapeId

/**
 * What changed on the board since the last draw, handed to every layer so each decides whether to
 * redraw: the selected, painting and awaiting shapes, the highlighted ones, and the change flags.
 * [shapesToHighlightChanged] is worked out by each layer against what it drew last.
 */
data class BoardDrawParams(
    val shapesSelected: Set<ShapeId>,
    val shapesPainting: Set<ShapeId>,
    val shapesPaintingAwait: Set<ShapeId>,
    val shapesToHighlight: Set<ShapeId>,
    val animateShapes: Boolean,
    val boardPosChanged: Boolean,
    val boardScaled: Boolean,
    val gameDataChanged: Boolean,
    val shapesToHighlightChanged: Boolean = false,
) {
    /** These params with [shapesToHighlightChanged] set against [drawn] (changed when nothing was drawn). */
    fun comparedWith(drawn: BoardDrawParams?): BoardDrawParams =
        copy(shapesToHighlightChanged = drawn == null || drawn.shapesToHighlight != shapesToHighlight)
}
