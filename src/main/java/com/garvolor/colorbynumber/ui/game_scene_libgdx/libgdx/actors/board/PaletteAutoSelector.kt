/*
 * Tracks which palette action is active and, when automatic selection is on, picks the next colour
 * that still has unpainted shapes. init sets the mode and the starting action, choosing the
 * lowest-indexed unfinished colour when no colour is given. updateNextColorIfPossible later moves
 * on through the sorted palette, wrapping around, and falls back to the eraser when nothing is
 * left. Every public setter, and init when it auto-picks a colour, then sends a
 * GameDataUpdateEvent built from the current game data and the new action.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.garvolor.colorbynumber.domain.model.ColorIndex

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.toGameDataUi

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scope_libgdx.ShapeFillChecker.isFilled


import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionAutoColor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorLongPressed
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameDataUpdateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer

class PaletteAutoSelector @Inject constructor(
    private val gameDataProvider: IGameDataProvider,
    private val uiEventsProducer: IUiEventsProducer,
) {

    /**
     * Stays false until init runs, so before then updateNextColorIfPossible switches straight to
     * the eraser.
     */
    private var autoSelectEnabled = false
    var action: PaletteAction = PaletteActionNone
        private set

    /**
     * The event is built from gameDataGl using the action as it stands at call time, so callers
     * must assign action first.
     */
    private fun sendGameDataUpdate(isColorSelected: Boolean) {
        val gameDataGl = gameDataProvider.gameDataGl
        val gameDataUi = gameDataGl.toGameDataUi(action = action)

        uiEventsProducer.sendEvent(
            GameDataUpdateEvent(
                gameData = gameDataUi,
                isColorSelected = isColorSelected,
            )
        )
    }

    fun init(
        initialAction: PaletteAction,
        autoSelect: Boolean,
    ){
        this.autoSelectEnabled = autoSelect
        // the scene's state sent again (its set-up replays it) keeps the colour picked meanwhile
        if (initialAction !is PaletteColorAction && action is PaletteColorAction) return
        // Auto-selection runs only when it is enabled and the given action is not already a
        // colour; otherwise initialAction is taken as is and no event is sent.
        this.action = if (this.autoSelectEnabled &&
            initialAction !is PaletteColorAction
        ) {
            val gameData = gameDataProvider.gameData
            // Colours are tried by ascending index value, and the first one with any shape that
            // isFilled reports as unfilled wins. For indices 1, 2 and 3, where every shape of
            // colour 1 is filled, colour 2 is chosen.
            val firstColor = gameData.shapeDrawingImage.palette.allColors().sortedBy { it.index.value }.find { color ->
                val isAtLeastOneShapeUnpainted = gameData
                    .shapeDrawingImage
                    .paintShapesToPaint
                    .filter { it.colorIndexInPalette == color.index }
                    .any { !isFilled(gameData, it) }

                isAtLeastOneShapeUnpainted
            }

            // action is assigned before sendGameDataUpdate so the event carries the new colour;
            // the outer assignment then stores the same value again.
            if (firstColor != null) {
                this.action = PaletteActionAutoColor(
                    colorIndex = firstColor.index,
                    isAutoJump = false,
                )
                sendGameDataUpdate(true)
                this.action
            } else {
                // When every colour is finished, the previous action is kept and no event is sent.
                this.action
            }
        } else {
            initialAction
        }
    }

    fun updateNextColorIfPossible() {
        if (autoSelectEnabled) {
            val currentAction = action
            val gameDataGl = gameDataProvider.gameDataGl
            // This local shadows the action property; only the result is written back below.
            val action: PaletteAction? = when {
                currentAction is PaletteColorAction ||
                    currentAction == PaletteActionEraser ||
                    currentAction == PaletteActionNone -> run {
                    val currentColorIndex = if (currentAction is PaletteColorAction) {
                        currentAction.selectedPaletteColorNumber
                    } else {
                        // Eraser and None start from the first entry of the unsorted palette; an
                        // empty palette yields null, which leads to the eraser.
                        gameDataGl.palette.firstOrNull()?.index ?: return@run null
                    }
                    val sortedPalette = gameDataGl
                        .palette
                        .sortedWith(PaletteColorComparator())
                    val currentColorPosition = sortedPalette.indexOfFirst { it.index == currentColorIndex }
                    // A colour missing from the sorted palette gives -1, which is clamped to the
                    // first position.
                    val startPosition = currentColorPosition.coerceAtLeast(0)

                    // The search begins at the current colour itself, so a colour that still has
                    // unpainted shapes stays selected, now marked as an auto jump.
                    val nextActionFirstPart: PaletteActionAutoColor? = (startPosition until sortedPalette.size).firstNotNullOfOrNull { position ->
                        val color = sortedPalette[position]
                        val hasUnpaintedShapes = hasUnpaintedShapeOfColor(
                            gameData = gameDataGl,
                            colorIndex = color.index,
                        )

                        if (hasUnpaintedShapes) {
                            PaletteActionAutoColor(
                                colorIndex = color.index,
                                isAutoJump = true,
                            )
                        } else {
                            null
                        }
                    }

                    if (nextActionFirstPart != null) {
                        nextActionFirstPart
                    } else {
                        // Wraps around to the positions before the start: with five colours and a
                        // start of 3, positions 3 and 4 are tried, then 0, 1 and 2.
                        val nextActionSecondPart: PaletteActionAutoColor? = (0 until startPosition).firstNotNullOfOrNull { position ->
                            val color = sortedPalette[position]
                            val hasUnpaintedShapes = hasUnpaintedShapeOfColor(
                                gameData = gameDataGl,
                                colorIndex = color.index,
                            )

                            if (hasUnpaintedShapes) {
                                PaletteActionAutoColor(
                                    colorIndex = color.index,
                                    isAutoJump = true,
                                )
                            } else {
                                null
                            }
                        }

                        nextActionSecondPart
                    }
                }

                // Picker, which is set when the game finishes, never auto-advances; any action
                // type not matched above throws.
                currentAction == PaletteActionPicker -> null
                else -> throw NoWhenBranchMatchedException()
            }

            // When no colour is left, or the action was Picker, the selection falls back to the
            // eraser with isColorSelected false.
            if (action != null) {
                this.action = action
                sendGameDataUpdate(true)
            } else {
                this.action = PaletteActionEraser
                sendGameDataUpdate(false)
            }
        } else {
            this.action = PaletteActionEraser
            sendGameDataUpdate(false)
        }
    }

    fun onColorSelected(colorIndex: ColorIndex) {
        this.action = PaletteActionColorSelected(colorIndex)
        sendGameDataUpdate(true)
    }

    fun onColorUnselected() {
        this.action = PaletteActionEraser
        sendGameDataUpdate(false)
    }

    /**
     * Returns the new action so the caller holds the same instance that was stored and sent.
     */
    fun onLongPressed(colorIndex: ColorIndex): PaletteActionColorLongPressed {
        val action = PaletteActionColorLongPressed(colorIndex)
        this.action = action
        sendGameDataUpdate(true)
        return action
    }

    /**
     * The caller decides the isColorSelected flag, which the other setters derive from the kind of
     * action.
     */
    fun setAction(action: PaletteAction, isColorSelected: Boolean) {
        this.action = action
        sendGameDataUpdate(isColorSelected)
    }

    /**
     * Picker makes any later updateNextColorIfPossible fall back to the eraser.
     */
    fun onGameFinished() {
        action = PaletteActionPicker
        sendGameDataUpdate(false)
    }

    companion object {

        /**
         * Returns true when any shape meant for this colour is not properly coloured according to
         * the current colours; a colour with no shapes gives false. Unlike init, this reads
         * gameDataGl and uses isProperlyColored rather than isFilled.
         */
        private fun hasUnpaintedShapeOfColor(
            gameData: GameDataGl,
            colorIndex: ColorIndex,
        ): Boolean {
            val imagePaintShapes = gameData.paintShapesToPaint
            return imagePaintShapes.any { shape ->
                shape.colorIndexInPalette == colorIndex &&
                    !shape.isProperlyColored(
                        gameData.paintShapesCurrentColors,
                    )
            }
        }
    }
}
