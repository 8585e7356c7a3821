/*
 * Runs a one-time long-tap tutorial on the board as a small state machine: TutorialIdle or
 * TutorialDone, then TutorialStartWaiting holding a chosen target shape, then TutorialDuration
 * with a start time, then TutorialDone again. init must run first; it decides whether a tutorial
 * is needed and picks the shape. onGameReadyToStart then attaches a TutorialOverlay to the board
 * actor and starts the clock. A long press reported through consumeLongPressed finishes the
 * tutorial and emits its duration. Touch and resize callbacks are forwarded to the overlay only
 * while it exists, and touch callbacks only in TutorialDuration.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardInteractionHandler
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.pixelArea
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.TutorialCompletedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.TutorialEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.TutorialOverlay
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.Duration
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardInteraction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.ShapeTutorial
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.TutorialDone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.TutorialDuration
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.TutorialIdle
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.TutorialStartWaiting
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.TutorialState
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.LocalizationProvider
import javax.inject.Inject

class TutorialOrchestrator @Inject constructor(
    private val gameDataProvider: IGameDataProvider,
    private val paletteAutoSelector: PaletteAutoSelector,
    private val textureProvider: ITextureProvider,
    private val screenInfoUi: IScreenInfoUi,
    private val uiEventsProducer: IUiEventsProducer,
    private val boardInteractionHandler: BoardInteractionHandler,
    private val dynamicFontProvider: DynamicFontProvider,
    private val localizationProvider: LocalizationProvider,
    private val systemClockProvider: ISystemClockProvider,
) {

    /**
     * Written only by init, onGameReadyToStart and completeTutorial; every public method branches
     * on it.
     */
    var tutorialState: TutorialState = TutorialIdle
        private set
    /**
     * Kept so touch, resize and completion can reach the overlay; cleared in the hide-animation
     * callback or by dispose.
     */
    private var tutorialOverlay: TutorialOverlay? = null
    /**
     * Null until init runs; passed to the overlay each time it is created.
     */
    private var longClickTimeout: Duration? = null
    
    fun init(
        tutorials: List<TutorialItem>,
        hasAnyLongTaps: Boolean,
        finishedImagesCount: PictureCompletedCount,
        isImageStartedFromInProgress: Boolean,
        longClickTimeout: Duration,
    ) {

        // Stored even when the state below is left unchanged, so a later showTutorial uses the
        // latest timeout.
        this.longClickTimeout = longClickTimeout

        // Only Idle and Done are re-evaluated, so a repeated init keeps a pending or running
        // tutorial; Done is re-evaluated too, so a new tutorial can be chosen after one finished.
        when (tutorialState) {
            TutorialIdle, TutorialDone -> {
                // Any recorded long tap or an image resumed from progress skips the tutorial;
                // otherwise only the first LongTap item in the list is considered, and no such
                // item leads to TutorialDone.
                tutorialState = if (hasAnyLongTaps || isImageStartedFromInProgress)
                    TutorialDone
                else
                    (tutorials
                        .firstOrNull { item ->
                            when (item) {
                                is TutorialItem.LongTap -> true
                                TutorialItem.PickColor, TutorialItem.Zoom -> false
                            }
                        } as? TutorialItem.LongTap)
                        // a required count of zero means the tutorial is shown regardless of progress
                        ?.takeIf { it.gamesCompletedCount.value == 0 || finishedImagesCount >= it.gamesCompletedCount }
                        ?.let { _ ->
                            val gameData = gameDataProvider.gameDataGl
                            // The target point's y is height * (1 - 0.2); for a game height of
                            // 1000 that is 800, and zone centers must have y >= 800.
                            val easyToReachBoundaryFromBottomPercent = 0.2f
                            // Touch zones whose pixelArea is below this are rejected as targets.
                            val minAreaForZoneRequired = 100_000f
                            val minXToTap = gameData.size.height * (1 - easyToReachBoundaryFromBottomPercent)
                            val centerX = gameData.size.width / 2f

                            // Pairs each shape still to paint with its touch zone, found by
                            // matching shapeId; shapes without a touch zone are dropped via the
                            // null return.
                            gameData.paintShapesToPaint
                                .map { shape ->
                                    val touchZone =
                                        gameData.shapesContainer.touchZones.find { it.first == shape.shapeId }?.second
                                            ?: return@map null

                                    shape to (touchZone to shape)
                                }
                                .filterNotNull()
                                .filter { (_, touchZoneToShape) ->
                                    val (touchZone) = touchZoneToShape
                                    // Keeps zones that are large enough and whose vertical center
                                    // is at or past the boundary computed above.
                                    touchZone.pixelArea() >= minAreaForZoneRequired
                                            && touchZone.bounds.centerY() >= minXToTap
                                }
                                .filter { (shape) ->
                                    val isRenderedColorSelected = when (val action = paletteAutoSelector.action) {
                                        is PaletteColorAction ->
                                            action.selectedPaletteColorNumber == shape.colorIndexInPalette
                                        PaletteActionEraser, PaletteActionNone, PaletteActionPicker -> false
                                    }

                                    !isRenderedColorSelected
                                }
                                .minByOrNull { (_, touchZoneToShape) ->
                                    val (touchZone) = touchZoneToShape
                                    val dx = touchZone.bounds.centerX() - centerX
                                    val dy = touchZone.bounds.centerY() - minXToTap
                                    dx * dx + dy * dy
                                }?.let { (_, touchZoneToShape) ->
                                    val (touchZone, shape) = touchZoneToShape

                                    // If no shape survives the filters, this step is skipped and
                                    // the null falls through to TutorialDone.
                                    ShapeTutorial(
                                        touchedShapeId = shape.shapeId,
                                        touchZone = touchZone,
                                        requiredColorIndexInPalette = shape.colorIndexInPalette,
                                        gameSize = gameData.size,
                                    )
                                }
                        }
                        ?.let { TutorialStartWaiting(it) }
                        ?: TutorialDone
            }
            is TutorialStartWaiting, is TutorialDuration -> Unit
        }

        Logger.log("TutorialDelegate init, state = $tutorialState")
    }

    /**
     * Waiting becomes Duration with a boot-clock start time. If it is already Duration, for
     * example when the scene is rebuilt, the overlay is recreated but the original start time is
     * kept, so the reported duration spans both. Idle and Done do nothing.
     */
    fun onGameReadyToStart(boardGesturesActor: BoardGesturesActor) {
        Logger.log("TutorialDelegate onGameReadyToStart, state = $tutorialState")
        tutorialState = when (val state = tutorialState) {
            is TutorialStartWaiting -> {
                when (val tutorial = state.type) {
                    is ShapeTutorial -> {
                        // Sent only on the first showing; a repeat showing in TutorialDuration
                        // sends show = false instead.
                        uiEventsProducer.sendEvent(TutorialEvent(show = true))
                        showTutorial(
                            boardGesturesActor = boardGesturesActor,
                            tutorial = tutorial,
                        )

                        TutorialDuration(
                            type = tutorial,
                            startTime = systemClockProvider.getBootTime(),
                        )
                    }
                }
            }

            is TutorialDuration -> {
                when (val tutorial = state.type) {
                    is ShapeTutorial -> {
                        uiEventsProducer.sendEvent(TutorialEvent(show = false))
                        showTutorial(
                            boardGesturesActor = boardGesturesActor,
                            tutorial = tutorial,
                        )

                        state
                    }
                }
            }

            TutorialIdle,
            TutorialDone,
                -> state
        }
    }

    /**
     * Puts the board into Tutorial interaction mode, then builds a fresh overlay and replaces any
     * stored one. The overlay is added to the board actor, initialised with the target shape and
     * timeout, sized to the actor, and then animated in.
     */
    private fun showTutorial(
        boardGesturesActor: BoardGesturesActor,
        tutorial: ShapeTutorial,
    ) {
        boardInteractionHandler.setBoardInteraction(BoardInteraction.Tutorial)

        tutorialOverlay = TutorialOverlay(
            textureProvider = textureProvider,
            screenInfo = screenInfoUi,
            dynamicFontProvider = dynamicFontProvider,
            localizationProvider = localizationProvider,
        ).also { tutorialOverlay ->
            boardGesturesActor.addActor(tutorialOverlay)
            tutorialOverlay.init(tutorial, longClickTimeout)
            tutorialOverlay.resize(boardGesturesActor)
            tutorialOverlay.showWithAnimate()
        }
    }

    /**
     * Sets the state to Done before the hide animation, so touch callbacks stop reaching the
     * overlay at once; resize still reaches it until the animation callback clears the reference.
     */
    private fun completeTutorial(duration: Duration) {
        uiEventsProducer.sendEvent(TutorialCompletedEvent(duration))
        tutorialState = TutorialDone
        // Re-enables board actions after the Tutorial interaction mode set in showTutorial.
        boardInteractionHandler.setActionsEnabled(true)
        tutorialOverlay?.hideWithAnimate { tutorialOverlay = null }
    }

    /**
     * Returns true while a tutorial is waiting or shown and false in Idle or Done;
     * consumeColorNotSelected below follows the same rule.
     */
    fun consumeMissedToLongTap(): Boolean {
        return when (val state = tutorialState) {
            is TutorialStartWaiting -> when (state.type) {
                is ShapeTutorial -> true
            }

            is TutorialDuration -> when (state.type) {
                is ShapeTutorial -> true
            }

            TutorialIdle,
            TutorialDone,
                -> false
        }
    }

    /**
     * Same rule as consumeMissedToLongTap: true only in TutorialStartWaiting or TutorialDuration.
     */
    fun consumeColorNotSelected(): Boolean {
        return when (val state = tutorialState) {
            is TutorialStartWaiting -> when (state.type) {
                is ShapeTutorial -> true
            }

            is TutorialDuration -> when (state.type) {
                is ShapeTutorial -> true
            }

            TutorialIdle,
            TutorialDone,
                -> false
        }
    }

    /**
     * Any long press completes an active tutorial. The result is false in every case, so the
     * caller still handles the press itself.
     */
    fun consumeLongPressed(
        colorIndex: ColorIndex,
    ): Boolean {
        when (val state = tutorialState) {
            is TutorialDuration -> {
                when (state.type) {
                    is ShapeTutorial -> {
                        Logger.log("TutorialDelegate LongTap completed")
                        // Elapsed time is the current boot time minus the start time recorded when
                        // the overlay was first shown.
                        completeTutorial(
                            duration = systemClockProvider.getBootTime() - state.startTime
                        )
                    }
                }
            }

            is TutorialStartWaiting -> {
                when (state.type) {
                    is ShapeTutorial -> {
                        Logger.log("TutorialDelegate LongTap completed")
                        // No start time exists before the overlay is shown, so the duration
                        // reported is zero.
                        completeTutorial(Duration.zero)
                    }
                }
            }
            TutorialIdle, TutorialDone -> Unit
        }

        return false
    }

    /**
     * Forwards only in TutorialDuration, because the overlay exists only after onGameReadyToStart.
     */
    fun onTouchDown() {
        when (val state = tutorialState) {
            is TutorialDuration -> when (state.type) {
                is ShapeTutorial -> {
                    Logger.log("TutorialDelegate onTouchDown started")
                    tutorialOverlay?.onTouchDownStarted()
                }
            }
            TutorialIdle,
            TutorialDone,
            is TutorialStartWaiting,
                -> Unit
        }
    }

    /**
     * Mirrors onTouchDown: forwarded only while the tutorial is shown.
     */
    fun onTouchUp() {
        when (val state = tutorialState) {
            is TutorialDuration -> when (state.type) {
                is ShapeTutorial -> {
                    Logger.log("TutorialDelegate onTouchUp started")
                    tutorialOverlay?.onTouchUp()
                }
            }
            TutorialIdle,
            TutorialDone,
            is TutorialStartWaiting,
                -> Unit
        }
    }

    /**
     * Only drops the reference; tutorialState is untouched, so a later onGameReadyToStart in
     * TutorialDuration builds a new overlay.
     */
    fun dispose() {
        tutorialOverlay = null
    }

    /**
     * Forwarded whenever an overlay is held, including during its hide animation.
     */
    fun resize(boardGesturesActor: BoardGesturesActor) {
        tutorialOverlay?.resize(boardGesturesActor)
    }
}
