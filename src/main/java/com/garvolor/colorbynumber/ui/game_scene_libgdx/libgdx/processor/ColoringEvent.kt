package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl

/**
 * Result of one attempt to paint a shape with the selected palette color.
 */
sealed interface ColoringEvent

/**
 * The shape was painted; colorCompleted is true when it was the last unfilled shape of its color.
 */
class ShapeColoredEvent(
    val gameData: GameDataGl,
    val shapeId: ShapeId,
    val colorValue: ColorValue,
    val colorCompleted: Boolean,
    val selectedPaletteActionWithColor: PaletteColorAction,
) : ColoringEvent

/** Nothing was painted: a miss, a wrong color or an already filled shape. */
object NoOpEvent : ColoringEvent

/** No palette color is selected. */
object ColorNotSelectedEvent : ColoringEvent

/**
 * Not a paint: a long press hit an uncoloured shape of another colour. It carries the game data
 * and that shape's palette index, which the long press then selects. A tap never yields it.
 */
class ErrorEvent(val gameData: GameDataGl, val colorIndexInPalette: ColorIndex) : ColoringEvent
