package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.scenes.scene2d.Actor
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl as ColoringShape

/**
 * A coloring mode of the board (classic taps or the brush), driven by [BoardGesturesActor]: it
 * gets the board's touches, lifecycle and transform hooks, and reports colored shapes to the
 * listener given in [setup]. Implemented by ClassicGameColoringOrchestrator and
 * BrushGameColoringOrchestrator.
 */
interface IColoringOrchestrator {

    fun setup(
        boardGesturesActor: BoardGesturesActor,
        boardActor: BoardActor,
        onShapeColoredListener: (
            ColoringShape, ShapeId, ColorValue, Boolean, PaletteColorAction, Float, Float, ImageColoringStepSource
        ) -> Unit,
    )

    fun init()

    fun resize()

    fun dispose()

    fun onTouchDown(x: Float, y: Float, pointer: Int)

    fun onTouchUp(x: Float, y: Float, pointer: Int)

    fun onClick(x: Float, y: Float, touchInfo: TouchInfo)

    /** Returns whether this mode consumed the drag. */
    fun onDrag(x: Float, y: Float, finished: Boolean): Boolean

    fun onBoardReady()

    fun onAct(deltaX: Float, deltaY: Float, deltaScale: Float, hasHighlightedShape: Boolean)

    fun onGameFinished()

    fun onModeSelected(coloringModeButtonActor: Actor)

    fun onModeUnselected()

    fun onColorSelected()

    fun onColorUnselected()

    fun onPreBoardTransform()

    fun onPostBoardTransform()

    fun onBoardAnimatedToInitialPos()
}
