package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageClickProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.NoRingTargetEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UnmatchedTapEvent
import com.badlogic.gdx.scenes.scene2d.Actor
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl as ColoringShape

/**
 * Classic mode acts only on clicks: a tap colours the shape under it with the selected palette
 * colour (through [ImageClickProcessor]) and reports it to the board's listener; drags are never
 * consumed and the other lifecycle and board hooks do nothing.
 */
class ClassicGameColoringOrchestrator @Inject constructor(
    private val imageClickProcessor: ImageClickProcessor,
    private val paletteAutoSelector: PaletteAutoSelector,
    private val uiEventsProducer: IUiEventsProducer
): IColoringOrchestrator {
    private var shapeColoredListener: ((
        ColoringShape, ShapeId, ColorValue, Boolean, PaletteColorAction, Float, Float, ImageColoringStepSource
    ) -> Unit)? = null

    override fun init() {}

    override fun resize() {}

    override fun dispose() {
        shapeColoredListener = null
    }

    override fun onTouchDown(x: Float, y: Float, pointer: Int) {}

    override fun onTouchUp(x: Float, y: Float, pointer: Int) {}

    override fun onClick(x: Float, y: Float, touchInfo: TouchInfo) {
        // The action is read once, before the call, so the whole click uses the same action even
        // if the selector changes meanwhile.
        val action = paletteAutoSelector.action

        // The processor runs one of these: a coloured shape goes to the board's listener with the
        // tap's position; a miss (or a shape of another colour) and a tap without a selected colour
        // are reported as the brush mode reports them.
        imageClickProcessor.onClick(
            touchInfo,
            action,
            { gameData, shapeId, colorValue, isColored, paletteColorAction ->
                shapeColoredListener?.invoke(
                    gameData, shapeId, colorValue, isColored, paletteColorAction, x, y,
                    ImageColoringStepSource.Classic,
                )
            },
            { uiEventsProducer.sendEvent(UnmatchedTapEvent) },
            { uiEventsProducer.sendEvent(NoRingTargetEvent) }
        )
    }

    /**
     * Returning false reports every drag as not consumed by this mode.
     */
    override fun onDrag(x: Float, y: Float, finished: Boolean): Boolean = false

    override fun setup(
        boardGesturesActor: BoardGesturesActor,
        boardActor: BoardActor,
        onShapeColoredListener: (
            ColoringShape, ShapeId, ColorValue, Boolean, PaletteColorAction, Float, Float, ImageColoringStepSource
        ) -> Unit
    ) {
        // Only the listener is kept; the board actors passed in are not retained.
        this.shapeColoredListener = onShapeColoredListener
    }

    override fun onBoardReady() {}

    override fun onAct(
        deltaX: Float,
        deltaY: Float,
        deltaScale: Float,
        hasHighlightedShape: Boolean
    ) {}

    override fun onGameFinished() {}

    override fun onModeSelected(coloringModeButtonActor: Actor) {}

    override fun onModeUnselected() {}

    override fun onColorSelected() {}

    override fun onColorUnselected() {}

    override fun onPreBoardTransform() {}

    override fun onPostBoardTransform() {}

    override fun onBoardAnimatedToInitialPos() {}
}
