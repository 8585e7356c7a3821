package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.numbers

import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * Where a shape's number label is: not shown yet, shown, hidden (it may come back when the zoom
 * or view allows), or hidden for good because its shape is coloured.
 */
enum class LabelState {
    INITIAL,
    VISIBLE,
    HIDE,
    HIDE_BY_COLORED,
}

/**
 * How the numbers are painted for the picture's kind: OIL pictures have white numbers recoloured
 * by the shapes' background, USC pictures keep the dark numbers' font colour.
 */
enum class PaintMode {
    OIL,
    USC,
}

/** The game data as the numbers layer reads it when the board changes. */
typealias GameBoardData = GameData

/** The shapes' current colours of the picture. */
val GameData.paintShapesCurrentColors: CurrentColorContainer
    get() = shapeDrawingImage.paintShapesCurrentColors

/** The background drawn under the selected colour's shapes; grey-white chess (as the palette counter shows it) until the game's start sets one. */
val GameData.shapesBackground: HighlightedShapesBackground
    get() = background ?: HighlightedShapesBackground.GrayWhiteChess
