package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction

/**
 * The picture's game data as the screen's side (palette, interactor) reads it: its shapes to
 * colour with their target colour and whether each is properly coloured, the palette's colours,
 * and what the palette has selected. A snapshot: later colouring makes a new one.
 */
class GameDataUi(
    val imageId: Long,
    val shapes: List<ColorableShape>,
    val palette: List<Color>,
    val selectedPaletteAction: PaletteAction,
) {
    /** How many shapes are properly coloured. */
    val coloredCount: Int get() = shapes.count { it.isProperlyColored }

    /** True when every shape is properly coloured. */
    val isCompleted: Boolean get() = shapes.all { it.isProperlyColored }
}

/** A shape to colour: its target colour and whether it has it. */
data class ColorableShape(
    val shapeId: ShapeId,
    val targetColor: ColorValue,
    val isProperlyColored: Boolean,
)
