package com.garvolor.colorbynumber.ui.game_scene_libgdx.palette

import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

/**
 * One colour of the game scene's palette as the palette list shows it: its index in the picture's
 * palette, the number printed on it (1-based), its colour, how many of its shapes are coloured out
 * of how many, whether it is selected, and whether it is done.
 */
data class PaletteItem(
    val colorIndex: ColorIndex,
    val title: String,
    val color: ColorValue,
    val coloredShapesCount: Int,
    val shapesCount: Int,
    val selection: PaletteItemSelection,
    val completedState: PaletteItemCompletedState,
)

/**
 * How a palette item shows its selection; AwaitCompleteAnimation is the newly selected colour
 * while the previously selected one still plays its completion.
 */
enum class PaletteItemSelection {
    Selected,
    Unselected,
    AwaitCompleteAnimation,
}

/** Whether all of a palette colour's shapes are coloured. */
sealed interface PaletteItemCompletedState

/** Some of the colour's shapes are still to colour. */
object InProgress : PaletteItemCompletedState

/** Every shape of the colour is coloured. */
object Completed : PaletteItemCompletedState

/** True when every shape of this item's colour is coloured. */
fun PaletteItem.isCompleted(): Boolean = completedState is Completed

/**
 * Whether palette items show the selected colour's remaining-shapes counter (the settings'
 * "display palette shapes counter"), and on which background.
 */
sealed interface ShapeCounterState

/** No counter: the item shows only its number. */
object NoCounter : ShapeCounterState

/** A counter badge on the highlighted shapes' background. */
data class ShapeCounter(val background: HighlightedShapesBackground) : ShapeCounterState

/** What a palette item's counter draws in one frame. */
sealed interface CounterRenderState

/** No counter drawn. */
object LabelState : CounterRenderState

/** The counter's text (shapes remaining), its text size in pixels and its badge background. */
data class CounterLabel(
    val remaining: String,
    val textSize: Float,
    val background: HighlightedShapesBackground,
) : CounterRenderState
