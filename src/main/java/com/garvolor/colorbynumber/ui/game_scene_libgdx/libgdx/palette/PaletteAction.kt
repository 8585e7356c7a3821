package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette

import com.garvolor.colorbynumber.domain.model.ColorIndex

/**
 * What the palette has selected: a color (chosen by the player, long pressed or picked
 * automatically), the eraser, the picker, or nothing. Only a color paints shapes.
 */
sealed interface PaletteAction

/**
 * A palette action that holds a color; selectedPaletteColorNumber is its index in the palette.
 */
sealed interface PaletteColorAction : PaletteAction {
    val selectedPaletteColorNumber: ColorIndex
}

/**
 * The player tapped a palette color.
 */
data class PaletteActionColorSelected(
    val colorIndex: ColorIndex,
) : PaletteColorAction {
    override val selectedPaletteColorNumber: ColorIndex get() = colorIndex
}

/**
 * The player long pressed a palette color.
 */
data class PaletteActionColorLongPressed(
    val colorIndex: ColorIndex,
) : PaletteColorAction {
    override val selectedPaletteColorNumber: ColorIndex get() = colorIndex
}

/**
 * A color chosen by the auto selector; isAutoJump is true when it moved on from a finished color.
 */
data class PaletteActionAutoColor(
    val colorIndex: ColorIndex,
    val isAutoJump: Boolean,
) : PaletteColorAction {
    override val selectedPaletteColorNumber: ColorIndex get() = colorIndex
}

/** The eraser is selected. */
object PaletteActionEraser : PaletteAction

/** The color picker is selected. */
object PaletteActionPicker : PaletteAction

/** Nothing is selected. */
object PaletteActionNone : PaletteAction

/** The palette index of the selected color; null for the eraser, the picker or nothing. */
fun PaletteAction.getSelectedColorIndex(): ColorIndex? = (this as? PaletteColorAction)?.selectedPaletteColorNumber
