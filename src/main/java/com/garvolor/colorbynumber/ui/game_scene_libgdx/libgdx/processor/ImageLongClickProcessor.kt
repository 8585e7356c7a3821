/*
 * Handles a long tap on the picture by finding the first touch zone under the finger whose shape
 * is still unfilled and not of the selected palette color, then reporting it through callbacks.
 * onLongClick reduces the palette action and runs processLongTapCandidates inside the game data
 * provider's update block. That scan hands the chosen shape to applyLongTapSelection, and
 * dispatchLongTapResult routes the resulting ColoringEvent to one of three callbacks. A shared
 * BooleanRef carries back whether a shape's color was offered.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import android.graphics.Region
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ColorNotSelectedEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ColoringEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ErrorEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NoOpEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ShapeColoredEvent
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataConverter
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.ShapeFillChecker.isFilled as isColored
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo

/**
 * Dependencies come by constructor injection; objectsPool is used when converting game data for
 * the ErrorEvent.
 */
class ImageLongClickProcessor @Inject constructor(
    val objectsPool: ObjectsPool,
    val gameDataProvider: IGameDataProvider,
    val nearestCandidateFinder: NearestCandidateFinder,
) {

    fun onLongClick(
        touchInfo: TouchInfo,
        selectedPaletteAction: PaletteAction,
        onColorSelectedWithLongTap: (GameDataGl, ColorIndex) -> Unit,
        onMissedToLongTapSelectShape: () -> Unit,
        onColorNotSelected: () -> Unit,
    ): Boolean {
        // The eraser becomes null, while None, Picker and color actions pass through unchanged;
        // only a PaletteColorAction supplies a color number, so every other action, and null,
        // turns off the same-color skip in processLongTapCandidates.
        val paletteAction = when (selectedPaletteAction) {
            PaletteActionNone,
            is PaletteColorAction,
            PaletteActionPicker,
            -> selectedPaletteAction
            PaletteActionEraser -> null
        }
        // A BooleanRef lets the update lambda set the outcome; it stays false unless
        // dispatchLongTapResult receives an ErrorEvent.
        val result = Ref.BooleanRef()
        gameDataProvider.updateGameData { gameData ->
            processLongTapCandidates(
                touchZones = gameData.shapesContainer.touchZones,
                selectedPaletteAction = paletteAction,
                touchInfo = touchInfo,
                gameData = gameData,
                processor = this,
                result = result,
                onColorSelectedWithLongTap = onColorSelectedWithLongTap,
                onMissedToLongTapSelectShape = onMissedToLongTapSelectShape,
                onColorNotSelected = onColorNotSelected,
            )
        }
        // This is read right after updateGameData returns, so it reflects the lambda only if the
        // provider runs the block before returning.
        return result.element
    }


    /**
     * Turns a chosen shape id into an event: null gives NoOpEvent, an unfilled shape gives
     * ErrorEvent carrying a GL copy of the game data and the shape's palette index, and a filled
     * shape gives NoOpEvent.
     */
    fun applyLongTapSelection(
        gameData: GameData,
        id: ShapeId?,
        callback: (ColoringEvent) -> Unit,
    ) {
        if (id == null) {
            callback(NoOpEvent)
            return
        }
        // This throws if the id is not among the shapes to paint (see findShapeById).
        val shape = id.findShapeById(gameData)
        if (!isColored(gameData, shape)) {
            callback(
                ErrorEvent(
                    gameData = GameDataConverter.toGameDataGl(gameData, objectsPool),
                    colorIndexInPalette = shape.colorIndexInPalette,
                )
            )
        } else {
            callback(NoOpEvent)
        }
    }

    companion object {
        /**
         * Scans zones in list order and acts on the first match only, so later overlapping zones
         * are never considered.
         */
        fun processLongTapCandidates(
            touchZones: List<Pair<ShapeId, Region>>,
            selectedPaletteAction: PaletteAction?,
            touchInfo: TouchInfo,
            gameData: GameData,
            processor: ImageLongClickProcessor,
            result: Ref.BooleanRef,
            onColorSelectedWithLongTap: (GameDataGl, ColorIndex) -> Unit,
            onMissedToLongTapSelectShape: () -> Unit,
            onColorNotSelected: () -> Unit,
        ) {
            for (candidate in touchZones) {
                val paletteColorNumber =
                    (selectedPaletteAction as? PaletteColorAction)?.selectedPaletteColorNumber
                // Picture coordinates are truncated to Int before the hit test, so a pictureX of
                // 10.7 tests pixel column 10.
                if (!candidate.second.contains(
                        touchInfo.pictureX.toInt(),
                        touchInfo.pictureY.toInt()
                    )
                ) continue

                // Filled shapes are skipped so that the scan can reach an unfilled zone further
                // down the list.
                if (isColored(gameData, candidate.first.findShapeById(gameData))) continue
                // For example, with color 3 selected, an unfilled shape of color 3 is skipped, so
                // long-tapping it falls through to other zones or to onMissedToLongTapSelectShape.
                if (paletteColorNumber != null &&
                    candidate.first.findShapeById(gameData).colorIndexInPalette == paletteColorNumber
                ) continue

                // Shapes reaching this call have passed the same unfilled check that
                // applyLongTapSelection repeats.
                processor.applyLongTapSelection(
                    gameData = gameData,
                    id = candidate.first,
                    callback = { event ->
                        dispatchLongTapResult(
                            result = result,
                            onColorSelectedWithLongTap = onColorSelectedWithLongTap,
                            onMissedToLongTapSelectShape = onMissedToLongTapSelectShape,
                            onColorNotSelected = onColorNotSelected,
                            event = event,
                        )
                    },
                )
                // Returning here stops the fallback NoOpEvent below from also firing.
                return
            }
            // Reached when no zone matched, including for an empty list, so the miss callback runs
            // exactly once.
            dispatchLongTapResult(
                result = result,
                onColorSelectedWithLongTap = onColorSelectedWithLongTap,
                onMissedToLongTapSelectShape = onMissedToLongTapSelectShape,
                onColorNotSelected = onColorNotSelected,
                event = NoOpEvent
            )
        }

        /**
         * Maps an event to at most one callback; ShapeColoredEvent triggers none and leaves result
         * unchanged.
         */
        fun dispatchLongTapResult(
            result: Ref.BooleanRef,
            onColorSelectedWithLongTap: (GameDataGl, ColorIndex) -> Unit,
            onMissedToLongTapSelectShape: () -> Unit,
            onColorNotSelected: () -> Unit,
            event: ColoringEvent,
        ) {
            when (event) {
                is ShapeColoredEvent -> Unit
                is ErrorEvent -> {
                    // Only this branch sets the result, so onLongClick returns true only when a
                    // shape's color was passed to onColorSelectedWithLongTap.
                    result.element = true
                    onColorSelectedWithLongTap(
                        event.gameData, event.colorIndexInPalette,
                    )
                }
                NoOpEvent -> {
                    onMissedToLongTapSelectShape()
                }
                ColorNotSelectedEvent -> {
                    onColorNotSelected()
                }
            }
        }

        fun ShapeId.findShapeById(gameData: GameData): IPaintShapeDrawingUnit.Shape {
            // first throws NoSuchElementException when no shape has this id; with duplicate ids,
            // the earliest in paintShapesToPaint wins.
            return gameData.shapeDrawingImage.paintShapesToPaint.first { it.shapeId == this }
        }
    }
}
