/*
 * Turns touch gestures on the coloring board into board panning and zooming, or passes them to the
 * active coloring orchestrator (classic or brush). The gesture callbacks only record the latest
 * input in a DragState or ZoomState and mark it unprocessed. act() then applies the pending state
 * once per frame, clamps the board, notifies the board and the listeners, and drops the state once
 * its gesture has finished. After that, act() reports to the orchestrator how far the board's
 * center and scale moved during the frame. The same actor also reacts to colored shapes by showing
 * a popup, sending UI events and spawning particles, and it runs the animated reset of the board's
 * position.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.SharedGlDrawProvider as GlDrawProvider
import android.app.Application
import android.content.Context
import android.util.TypedValue
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects.ActionFactory
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.domain.model.TotalShapes
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.BrushGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ClassicGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.TutorialOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector.GoodEyeStruggleDetector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageLongClickProcessor
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BaseActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.localToParentCoordinates
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setBounds
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.updateOrigin
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.Point2
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerX
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerY
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.scale
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.update
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.toGameDataUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.PopupDismissCallback
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlin.random.Random
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.AllShapesColoredEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColorSelectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredWithIdEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ZoomEndEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.ShapeColoredPopup
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.garvolor.common.time.Duration2
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.tutorial.isLongTapTutorialActive
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider
import javax.inject.Inject

/**
 * Scene2d group whose child is boardActor, attached in init(). Every coordinate the gesture code
 * works with is converted into this group's local space, which is also the space where
 * boardActor's x, y and scale apply.
 */
class BoardGesturesActor @Inject constructor(
    private val context: Context,
    internal val objectsPool: ObjectsPool,
    private val glDispatcher: IGlDispatcher,
    application: Application,
    internal val screenInfo: IScreenInfo,
    internal val textureProvider: ITextureProvider,
    internal val boardActor: BoardActor,
    internal val goodEyeStruggleDetector: GoodEyeStruggleDetector,
    private val imageLongClickProcessor: ImageLongClickProcessor,
    internal val gameDataProvider: IGameDataProvider,
    internal val uiEventsProducer: IUiEventsProducer,
    private val glDrawEventsProducer: IGlDrawEventsProducer,
    private val screenInfoUi: IScreenInfoUi,
    private val dynamicFontProvider: DynamicFontProvider,
    private val simpleFontProvider: ISimpleFontProvider,
    internal val paletteAutoSelector: PaletteAutoSelector,
    internal val tutorialOrchestrator: TutorialOrchestrator,
    internal val boardInteractionHandler: BoardInteractionHandler,
    private val classicGameColoringOrchestrator: ClassicGameColoringOrchestrator,
    private val brushGameColoringOrchestrator: BrushGameColoringOrchestrator,
) : BaseActor("BoardGesturesActor"), IBoosterBucket, PaintMode {

    /**
     * Present while a shape is highlighted. Any drag or board transform clears it. While it is
     * set, act() still forwards board movement to the orchestrator even if actions are disabled.
     */
    data class HighlightShapeInfo(
        val shapeId: ShapeId,
        val initialBoardScale: Float,
        val shapeBounds: CroppedRect,
        val magnifierZoomResetForHintSession: Boolean,
    )

    /**
     * act() drains this at the start of every frame, and initParams hands it this actor and the
     * long-click timeout.
     */
    private val gestureEvents = GestureEvents(context)

    /**
     * Pending gesture state. The gesture callbacks write it and act() applies it. When the handler
     * has actions disabled, act() leaves the state untouched, so it waits until actions are
     * enabled again.
     */
    private var dragState: DragState? = null
    private var zoomState: ZoomState? = null
    internal var highlightShapeInfo: HighlightShapeInfo? = null

    /**
     * Used as both the width and the height of each particle image, centered on the coloring
     * point.
     */
    private val particleSize = screenInfoUi.getDimen(R.dimen.game_comet_particle_size)

    /**
     * All four listeners are reset to null in dispose().
     */
    private var onDragListener: ((Boolean) -> Unit)? = null
    private var onClickListener: (() -> Unit)? = null
    private var onLongClickListener: (() -> Unit)? = null
    private var onZoomListener: (() -> Unit)? = null

    /** Told of each drag: true when the board was panned, false when the coloring mode took it. */
    fun setOnDragListener(listener: (Boolean) -> Unit) {
        onDragListener = listener
    }

    /** Told of each click on the board. */
    fun setOnClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    /** Told of each long click the board handled. */
    fun setOnLongClickListener(listener: () -> Unit) {
        onLongClickListener = listener
    }

    /** Told of each zoom step. */
    fun setOnZoomListener(listener: () -> Unit) {
        onZoomListener = listener
    }

    /**
     * One millimetre converted to pixels for the current display. getTouchInfo rescales it into
     * image pixels to get the touch radius.
     */
    private val touchSlop: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_MM,
            1f,
            application.resources.displayMetrics,
        )

    /**
     * Size of the image in pixels. While it is 0x0, getTouchInfo returns zero coordinates and a
     * zero radius.
     */
    internal var boardSize = Size(0, 0)
    /**
     * Pointers pressed while actions were enabled. As long as any are held, act() requests another
     * render each frame.
     */
    private val pressedPointers = HashSet<Int>()
    /**
     * Reusable vectors, so no allocation happens per event. libGDX's stageToLocalCoordinates
     * overwrites and returns the vector it is given, so a returned point is only valid until the
     * same scratch vector is used again.
     */
    private val scratchTouch = Vector2()
    private val scratchPointer2 = Vector2()
    private val scratchAnchor1 = Vector2()
    private val scratchAnchor2 = Vector2()
    private val scratchMid1 = Vector2()
    private val scratchMid2 = Vector2()
    private val scratchDrag = Vector2()
    private val scratchDown = Vector2()
    private val scratchTouchInfo = Vector2()
    /**
     * Reused by act() and clampBoardToBounds(), which overwrite each other's contents.
     */
    private val boardBounds = CroppedRect()
    /**
     * Classic until initParams or onGameColoringModeChanged chooses another orchestrator.
     */
    internal var currentOrchestrator: IColoringOrchestrator = classicGameColoringOrchestrator
    /**
     * Supplies the ShapeParticle objects that spawnParticles configures.
     */
    internal val particlePool = ParticlePool(this)

    /**
     * Adding boardActor as a child makes it act and draw with this group and places it in this
     * group's coordinate space.
     */
    override fun init() {
        boardActor.init()
        addActor(boardActor)
    }

    /**
     * Forwards the shared draw provider and the game-completed callback to the board.
     */
    fun init(sharedGlDrawProvider: GlDrawProvider, onGameCompleted: () -> Unit) {
        boardActor.init(sharedGlDrawProvider, onGameCompleted)
    }

    /**
     * Gesture events are drained first, so this frame's drag and zoom state is current. The
     * board's center and scale are captured before anything moves, so the deltas reported at the
     * end cover both gesture movement and any animation run by super.act.
     */
    override fun act(delta: Float) {
        gestureEvents.consumeEvents()

        val bounds = boardBounds
        updateBoardBounds(bounds)
        val prevCenterX = bounds.centerX()
        val prevCenterY = bounds.centerY()
        val prevScale = boardActor.scaleX
        val gameData = gameDataProvider.gameDataGl

        // A drag is applied only while all actions are enabled. If they are not, dragState stays
        // pending and is not discarded.
        dragState?.takeIf { boardInteractionHandler.isAllActionsEnabled() }?.let { drag ->
            if (!drag.processed) {
                // Stops any running board animation, such as a reset, so it cannot fight the
                // finger.
                highlightShapeInfo = null

                boardActor.clearActions()

                // The position is absolute: the board position at drag start plus the total finger
                // travel. For example, a board at (100, 50) with the touch moving from (300, 400)
                // to (320, 380) ends up at (120, 30).
                val dx = drag.initialBoardX + (drag.currentTouchX - drag.initialTouchX)
                val dy = drag.initialBoardY + (drag.currentTouchY - drag.initialTouchY)

                // started is true only on the first applied frame of a drag. It is passed on once
                // and then cleared.
                val startedCopy = drag.started
                drag.started = false
                boardActor.setPosition(dx, dy)
                clampBoardToBounds()
                boardActor.onBoardPosChanged(gameData, paletteAutoSelector.action, startedCopy)

                // true tells the listener that the drag panned the board and was not used by the
                // orchestrator.
                onDragListener?.invoke(true)

                drag.processed = true
            }

            // Checked after the final position is applied, so the release position is never lost.
            if (drag.finished) {
                dragState = null
            }
        }

        zoomState?.takeIf { boardInteractionHandler.isAllActionsEnabled() }?.let { zoom ->
            when (zoom) {
                is ZoomState.OneFingerZoomState -> {
                    if (!zoom.processed) {
                        val currentScale = boardActor.scaleX
                        // The factor is 2^(-deltaY × 0.008): a deltaY of -125 doubles the scale
                        // and +125 halves it. The result is clamped between the game's minScale
                        // and MAX_BOARD_SCALE.
                        val newScale = (
                            2.0.pow((-zoom.deltaY * ONE_TOUCH_ZOOM_SENSITIVITY).toDouble()).toFloat() * currentScale
                            ).coerceIn(gameData.minScale, MAX_BOARD_SCALE)
                        // When clamping leaves the scale unchanged, for example at the limit,
                        // nothing moves, but the state is still marked processed.
                        if (!MathUtils.isEqual(newScale, currentScale)) {
                            val s0x = zoom.screenX
                            // Gesture y is measured from the top of the screen and stage y from
                            // the bottom, so it is flipped here.
                            val s0y = screenInfoUi.screenPos.height() - zoom.screenY
                            scratchTouch.set(s0x, s0y)
                            val localPoint = boardActor.stageToLocalCoordinates(scratchTouch)
                            val oldScale = boardActor.scaleX
                            val oldX = boardActor.x
                            val oldY = boardActor.y
                            // Keeps the board point under the finger fixed. With origin (0, 0),
                            // that point sits at x + local × scale, so shifting x by -local ×
                            // (newScale - oldScale) cancels the change. For example, x = 0 and
                            // local = 100 going from scale 1 to 2 gives newX = -100, and the point
                            // stays at 100.
                            val newX = oldX - localPoint.x * (newScale - oldScale)
                            val newY = oldY - localPoint.y * (newScale - oldScale)

                            val startedCopy = zoom.started
                            zoom.started = false
                            applyBoardTransform(gameData, newX, newY, newScale, startedCopy)
                            onZoomListener?.invoke()
                        }
                        zoom.processed = true
                    }

                    // ZoomEndEvent is sent once, in the frame that applies the final update, and
                    // then the state is dropped.
                    if (zoom.finished) {
                        uiEventsProducer.sendEvent(ZoomEndEvent)
                        zoomState = null
                    }
                }

                is ZoomState.PinchZoomState -> {
                    if (!zoom.processed) {
                        // Both pointers are converted into this group's space. The new scale is
                        // the current finger distance divided by the start distance, times the
                        // start scale. For example, fingers 200 apart at scale 1.5 that move to
                        // 300 apart give 2.25.
                        val screenHeight = screenInfoUi.screenPos.height()
                        scratchTouch.set(zoom.p1X, screenHeight - zoom.p1Y)
                        scratchPointer2.set(zoom.p2X, screenHeight - zoom.p2Y)
                        stageToLocalCoordinates(scratchTouch)
                        stageToLocalCoordinates(scratchPointer2)
                        val newDistance = scratchTouch.dst(scratchPointer2)

                        val newScale = (newDistance / zoom.initialDistance * zoom.initialScale)
                            .coerceIn(gameData.minScale, MAX_BOARD_SCALE)

                        // Each anchor is the board-local point that was under a finger when the
                        // pinch began. Subtracting anchor × newScale from the finger position
                        // gives the board position that would keep that finger on its point.
                        // Averaging the two candidates lets a two-finger pinch also pan the board.
                        val p1Anchored = scratchMid1.set(scratchTouch)
                            .sub(scratchAnchor1.set(zoom.localAnchor1X, zoom.localAnchor1Y).scl(newScale))
                        val p2Anchored = scratchMid2.set(scratchPointer2)
                            .sub(scratchAnchor2.set(zoom.localAnchor2X, zoom.localAnchor2Y).scl(newScale))
                        val newX = (p1Anchored.x + p2Anchored.x) * 0.5f
                        val newY = (p1Anchored.y + p2Anchored.y) * 0.5f

                        val startedCopy = zoom.started
                        zoom.started = false
                        applyBoardTransform(gameData, newX, newY, newScale, startedCopy)
                        onZoomListener?.invoke()

                        zoom.processed = true
                    }

                    if (zoom.finished) {
                        uiEventsProducer.sendEvent(ZoomEndEvent)
                        zoomState = null
                    }
                }
            }
        }

        // Runs actions for this group and its children, such as the reset animation, after
        // gestures are applied. This is why its movement is included in the deltas below.
        super.act(delta)

        // The orchestrator is not told about movement while a zoom is still in progress. A zoom
        // that finished this frame has already cleared zoomState, so that frame is reported.
        val zoomActive = zoomState != null
        if (zoomActive.not() && (boardInteractionHandler.isAllActionsEnabled() || highlightShapeInfo != null)) {
            // Recomputed because the board may have moved since the previous centers were
            // captured.
            updateBoardBounds(bounds)
            currentOrchestrator.onAct(
                bounds.centerX() - prevCenterX,
                bounds.centerY() - prevCenterY,
                boardActor.scaleX - prevScale,
                highlightShapeInfo != null,
            )
        }

        if (pressedPointers.isNotEmpty()) {
            // Skipped when Gdx.graphics is null. Otherwise it keeps frames coming while a finger
            // is held down.
            Gdx.graphics?.requestRendering()
        }
    }

    /**
     * Both orchestrators are disposed, not only the current one, because initParams set up both.
     */
    override fun dispose() {
        onDragListener = null
        onClickListener = null
        onLongClickListener = null
        onZoomListener = null

        clearActions()

        classicGameColoringOrchestrator.dispose()
        brushGameColoringOrchestrator.dispose()
        boardActor.dispose()
    }

    /**
     * The palette selector and the orchestrator learn that the game is finished before
     * interactions are disabled and the reset animation is queued.
     */
    fun onResetImagePositionBeforeGameFinish() {
        paletteAutoSelector.onGameFinished()
        currentOrchestrator.onGameFinished()

        boardInteractionHandler.setActionsEnabled(false)
        onResetImagePosition(
            manually = false,
            sendUiEvent = true,
            onCompleted = BoardGesturesCallback(this, 5),
        )
    }

    /**
     * Same reset as at game finish, but without the finish notifications.
     */
    fun animateBoardToInitialPos() {
        boardInteractionHandler.setActionsEnabled(false)
        onResetImagePosition(
            manually = false,
            sendUiEvent = true,
            onCompleted = BoardGesturesCallback(this, 6),
        )
    }

    /**
     * Work runs through gameDataProvider.updateGameData with a callback object bound to this
     * actor, rather than right away.
     */
    fun onFillColor() {
        gameDataProvider.updateGameData(BoardGesturesCallback(this, 7))
    }

    fun onFinishAllMinusOne() {
        gameDataProvider.updateGameData(BoardGesturesCallback(this, 3))
    }

    fun onFinishAmount(amount: Int) {
        gameDataProvider.updateGameData(FinishAmountCallback(amount, 1, this))
    }

    /**
     * Interactions are enabled before the orchestrator hears that the board is ready. onCompleted
     * travels inside the draw event.
     */
    fun onSetBoardIsReady(onCompleted: () -> Unit) {
        boardInteractionHandler.setActionsEnabled(true)
        currentOrchestrator.onBoardReady()
        glDrawEventsProducer.sendEvent(BoardReadyCallback(16, this, onCompleted))
    }

    fun onShowUncoloredShape(magnifierZoomReset: Boolean) {
        gameDataProvider.updateGameData(ShowUncoloredShape(this, magnifierZoomReset, 3))
    }

    /**
     * Stops board animations, moves its origin to the bottom-left corner (which the zoom math and
     * the reset target assume) and clears any highlight. Only then does it queue
     * ResetImageRunnable on the GL dispatcher. The default duration is ANIM_LENGTH.
     */
    fun onResetImagePosition(
        manually: Boolean,
        sendUiEvent: Boolean,
        duration: Float = ANIM_LENGTH,
        onCompleted: (Boolean) -> Unit,
    ) {
        boardActor.apply {
            clearActions()
            updateOrigin(0f, 0f)
        }

        highlightShapeInfo = null
        boardActor.tryToClearShapesToHighlight()

        glDispatcher.runAnimation(
            ResetImageRunnable(this, manually, sendUiEvent, duration, onCompleted),
        )
    }

    /**
     * Builds the animation that moves the board back to its initial position and minimal scale.
     */
    fun createResetImageAnimation(
        manually: Boolean,
        sendUiEvent: Boolean,
        duration: Float,
        onCompleted: (Boolean) -> Unit,
    ): SequenceAction {
        // The palette action is captured once here and handed to both the update and the finish
        // callbacks, so the whole animation uses the same action.
        val action = paletteAutoSelector.action
        val minScale = gameDataProvider.gameDataGl.minScale
        // The target is screenInfo.boardPos scaled by minScale. Its left and bottom become the
        // moveTo destination.
        val targetPos = screenInfo.boardPos.scale(minScale)
        // A mutable holder that starts false. It lets the per-tick update callback keep a flag
        // across ticks.
        val updateFlag = Ref.BooleanRef()
        // Progress runs from 0 to 1 over the same duration as the move and scale, and all three
        // run in parallel. The finish callback runs only after all of them end.
        val progressAction = ActionFactory.callback(
            0f,
            1f,
            duration,
            onUpdate = ResetAnimationUpdate(updateFlag, manually, this, action),
        )
        val interpolation = Interpolation.smooth
        return Actions.sequence(
            Actions.parallel(
                progressAction,
                Actions.moveTo(targetPos.left, targetPos.bottom, duration, interpolation),
                Actions.scaleTo(minScale, minScale, duration, interpolation),
            ),
            ActionFactory.onFinish(ResetAnimationFinish(this, action, targetPos, minScale, sendUiEvent, onCompleted)),
        )
    }

    override fun onLongClick(initialX: Float, initialY: Float, x: Float, y: Float): Boolean {
        // Returns true without doing anything when a long click isn't available at this point.
        // Otherwise it returns the processor's result.
        if (boardInteractionHandler.isLongClickAvailable(stage, x, y).not()) return true

        scratchDrag.set(
            x,
            screenInfoUi.screenPos.height() - y,
        ).let { drag ->
            val tmpPoint = stageToLocalCoordinates(drag)
            // The screen point is flipped, converted into this group's space, and then mapped to
            // image pixels by getTouchInfo.
            val touchInfo = getTouchInfo(tmpPoint.x, tmpPoint.y)
            return imageLongClickProcessor.onLongClick(
                touchInfo,
                paletteAutoSelector.action,
                LongClickCallback(this, 0),
                LongClickFunction(this, 0),
                LongClickFunction(this, 1),
            ).also { isHandled ->
                if (isHandled) {
                    // The listener hears only about long clicks the processor reports as handled.
                    onLongClickListener?.invoke()
                }
            }
        }
    }

    override fun onOneFingerZoom(x: Float, y: Float, deltaY: Float, finished: Boolean) {
        // Ignored while scaling isn't available, so no zoom state is created or updated.
        if (boardInteractionHandler.isScaleAvailable().not()) return

        var zoomState = zoomState
        // An ongoing one-finger zoom is updated in place and marked unprocessed. An idle state, or
        // a pinch, is replaced by a new one-finger state with started set to true, which drops the
        // pinch.
        if (zoomState is ZoomState.OneFingerZoomState) {
            zoomState.screenX = x
            zoomState.screenY = y
            zoomState.deltaY = deltaY
            zoomState.processed = false
            zoomState.finished = finished
        } else if (zoomState == null || zoomState is ZoomState.PinchZoomState) {
            zoomState = ZoomState.OneFingerZoomState(
                started = true,
                processed = false,
                finished = finished,
                screenX = x,
                screenY = y,
                deltaY = deltaY,
            )
        }
        this.zoomState = zoomState
    }

    override fun onScale(
        pointer1X: Float,
        pointer1Y: Float,
        pointer2X: Float,
        pointer2Y: Float,
        started: Boolean,
        finished: Boolean,
    ) {
        // Ignored while scaling isn't available.
        if (boardInteractionHandler.isScaleAvailable().not()) return

        var zoomState = zoomState
        // An ongoing pinch is marked unprocessed only if a pointer actually moved. finished is
        // updated on every call.
        if (zoomState is ZoomState.PinchZoomState) {
            if (zoomState.p1X != pointer1X || zoomState.p1Y != pointer1Y ||
                zoomState.p2X != pointer2X || zoomState.p2Y != pointer2Y
            ) {
                zoomState.p1X = pointer1X
                zoomState.p1Y = pointer1Y
                zoomState.p2X = pointer2X
                zoomState.p2Y = pointer2Y
                zoomState.processed = false
            }
            zoomState.finished = finished
        } else if (zoomState == null || zoomState is ZoomState.OneFingerZoomState) {
            // A new pinch starts from idle or replaces a one-finger zoom. The start distance, the
            // start scale and the per-finger board anchors are fixed here for the whole pinch.
            val screenHeight = screenInfoUi.screenPos.height()
            val screenPointer1 = scratchTouch.set(
                pointer1X,
                screenHeight - pointer1Y,
            )
            // The stage point is copied before screenPointer1 is converted into board coordinates
            // in place, so both conversions start from the same stage position.
            val localPointer1 = scratchMid1.set(screenPointer1)
            val screenPointer2 = scratchPointer2.set(
                pointer2X,
                screenHeight - pointer2Y,
            )
            val localPointer2 = scratchMid2.set(screenPointer2)

            stageToLocalCoordinates(localPointer1)
            stageToLocalCoordinates(localPointer2)
            // The start distance is measured in this group's space, the same space act() uses for
            // the current distance, so their ratio is the scale factor.
            val initialDistance = localPointer1.dst(localPointer2)

            // These convert the scratch vectors themselves into board-local coordinates, which
            // then serve as the anchors.
            boardActor.stageToLocalCoordinates(screenPointer1)
            boardActor.stageToLocalCoordinates(screenPointer2)

            zoomState = ZoomState.PinchZoomState(
                started = true,
                processed = false,
                finished = finished,
                p1X = pointer1X,
                p1Y = pointer1Y,
                p2X = pointer2X,
                p2Y = pointer2Y,
                initialDistance = initialDistance,
                initialScale = boardActor.scaleX,
                localAnchor1X = screenPointer1.x,
                localAnchor1Y = screenPointer1.y,
                localAnchor2X = screenPointer2.x,
                localAnchor2Y = screenPointer2.y,
            )
        }
        this.zoomState = zoomState
    }

    /**
     * Order matters here. Animations are stopped and the highlight is cleared, the orchestrator's
     * pre-hook runs, the origin is set to (0, 0) to match the translation math in act(), scale and
     * position are set, the board is clamped and then told it was scaled. The orchestrator's
     * post-hook runs last, after clamping.
     */
    private fun applyBoardTransform(
        data: GameDataGl,
        x: Float,
        y: Float,
        scale: Float,
        started: Boolean,
    ) {
        boardActor.apply {
            clearActions()
            highlightShapeInfo = null
            currentOrchestrator.onPreBoardTransform()
            updateOrigin(0f, 0f)
            setScale(scale)
            setPosition(x, y)
            clampBoardToBounds()
            onBoardScaled(data, paletteAutoSelector.action, started)
        }
        currentOrchestrator.onPostBoardTransform()
    }

    override fun onTouchDown(pointer: Int, x: Float, y: Float) {
        val screenHeight = screenInfoUi.screenPos.height()

        // During the long-tap tutorial, every touch down is treated as a long click right away,
        // even when actions are disabled, with empty follow-up callbacks.
        if (isLongTapTutorialActive(tutorialOrchestrator.tutorialState)) {
            val screenX = x
            val screenY = screenHeight - y
            scratchDrag.set(screenX, screenY).let { drag ->
                val tmpPoint = stageToLocalCoordinates(drag)
                val touchInfo = getTouchInfo(tmpPoint.x, tmpPoint.y)
                imageLongClickProcessor.onLongClick(
                    touchInfo,
                    paletteAutoSelector.action,
                    LongClickCallback(this, 1),
                    {},
                    {},
                )
            }
        }

        // While actions are disabled, the pointer is not recorded and the orchestrator is not
        // told.
        if (boardInteractionHandler.isAllActionsEnabled().not()) return

        pressedPointers.add(pointer)

        val screenX = x
        val screenY = screenHeight - y
        scratchDown.set(screenX, screenY).let { down ->
            val tmpPoint = stageToLocalCoordinates(down)
            // The orchestrator gets the point in this group's space together with the pointer id.
            currentOrchestrator.onTouchDown(tmpPoint.x, tmpPoint.y, pointer)
        }
        Gdx.graphics?.requestRendering()
    }

    override fun onTouchUp(pointer: Int, x: Float, y: Float) {
        // The tutorial hears about every touch up, even when actions are disabled.
        if (isLongTapTutorialActive(tutorialOrchestrator.tutorialState)) {
            tutorialOrchestrator.onTouchUp()
        }

        // A pointer is removed from pressedPointers only while actions are enabled.
        if (boardInteractionHandler.isAllActionsEnabled().not()) return

        pressedPointers.remove(pointer)

        val screenHeight = screenInfoUi.screenPos.height()
        val screenX = x
        val screenY = screenHeight - y
        scratchDrag.set(screenX, screenY).let { drag ->
            val tmpPoint = stageToLocalCoordinates(drag)
            currentOrchestrator.onTouchUp(tmpPoint.x, tmpPoint.y, pointer)
        }
    }

    override fun onNoEvents() {
        // NOP can be ignored
    }

    override fun onDrag(x: Float, y: Float, prevX: Float, prevY: Float, finished: Boolean) {
        if (boardInteractionHandler.isDragAvailable()) {
            val screenX = x
            val screenY = screenInfoUi.screenPos.height() - y
            scratchDrag.set(screenX, screenY).let { drag ->
                val tmpPoint = stageToLocalCoordinates(drag)
                // The orchestrator gets the first chance to use the drag, for example to paint.
                // Only when it returns false does the drag pan the board.
                if (currentOrchestrator.onDrag(tmpPoint.x, tmpPoint.y, finished).not()) {
                    // An existing drag is marked unprocessed only if the touch moved. Otherwise a
                    // new DragState records the board position and the touch origin, both in this
                    // group's space, as the base for absolute panning.
                    dragState?.let { state ->
                        if (state.currentTouchX != drag.x || state.currentTouchY != drag.y) {
                            state.currentTouchX = drag.x
                            state.currentTouchY = drag.y
                            state.processed = false
                        }
                        state.finished = finished
                    }
                        ?: DragState(
                            initialBoardX = boardActor.x,
                            initialBoardY = boardActor.y,
                            initialTouchX = drag.x,
                            initialTouchY = drag.y,
                            currentTouchX = drag.x,
                            currentTouchY = drag.y,
                            started = true,
                            processed = false,
                            finished = finished,
                        ).also { dragState ->
                            this.dragState = dragState
                        }
                } else {
                    // false tells the listener that the orchestrator used the drag and the board
                    // did not move.
                    onDragListener?.invoke(false)
                }
            }
        }
    }

    override fun onClick(initialX: Float, initialY: Float, x: Float, y: Float) {
        // Clicks are passed on only where the handler allows them for this stage point.
        if (boardInteractionHandler.isClickAvailable(stage, x, y)) {
            scratchDrag.set(
                x,
                screenInfoUi.screenPos.height() - y,
            ).let { click ->
                val tmpPoint = stageToLocalCoordinates(click)
                val touchInfo = getTouchInfo(tmpPoint.x, tmpPoint.y)
                // The orchestrator gets both the point in this group's space and the image-pixel
                // TouchInfo with its radius.
                currentOrchestrator.onClick(tmpPoint.x, tmpPoint.y, touchInfo)
                onClickListener?.invoke()
            }
        }
    }

    /**
     * Both orchestrators are set up with onShapeColored as their callback, so switching modes
     * later needs no further setup. Only the active one gets init().
     */
    fun initParams(longClickTimeout: Duration2, gameColoringMode: GameColoringMode) {
        classicGameColoringOrchestrator.setup(this, boardActor, ::onShapeColored)
        brushGameColoringOrchestrator.setup(this, boardActor, ::onShapeColored)

        val active: IColoringOrchestrator = when (gameColoringMode) {
            GameColoringMode.Brush -> brushGameColoringOrchestrator
            is GameColoringMode.Classic -> classicGameColoringOrchestrator
        }
        currentOrchestrator = active
        active.init()

        // Board data is refreshed through a game-data callback before gesture events are wired to
        // this actor. The handler is notified last.
        gameDataProvider.updateGameData(BoardGesturesCallback(this, 0))

        gestureEvents.init(
            this,
            longClickTimeout,
        )

        boardInteractionHandler.onBoardParamsInitialized()
    }

    /**
     * The old orchestrator is unselected before the switch. If newMode matches the current mode,
     * both calls go to the same orchestrator.
     */
    fun onGameColoringModeChanged(
        newMode: GameColoringMode,
        coloringModeButtonActor: Actor,
    ) {
        currentOrchestrator.onModeUnselected()
        currentOrchestrator = when (newMode) {
            GameColoringMode.Brush -> brushGameColoringOrchestrator
            is GameColoringMode.Classic -> classicGameColoringOrchestrator
        }
        currentOrchestrator.onModeSelected(coloringModeButtonActor)
    }

    fun setNumbersVisible(isVisible: Boolean) {
        boardActor.setNumbersVisible(isVisible, paletteAutoSelector.action)
    }

    fun setSelectedShapeBackground(selectedBackground: HighlightedShapesBackground) {
        boardActor.setSelectedShapeBackground(
            selectedBackground,
            gameDataProvider.gameDataGl,
            paletteAutoSelector.action,
        )
    }

    /**
     * Sets this group's bounds to the game scene area and centers its origin (libGDX Align.center
     * is 1). It then resizes the board and the orchestrator. Board actions are cleared so an
     * animation started for the old size does not keep running.
     */
    override fun resize() {
        boardActor.onPossibleRestore()
        setBounds(screenInfo.gameScenePos)
        setOrigin(1)
        boardActor.clearActions()
        boardActor.resize()
        boardActor.onResized(gameDataProvider.gameDataGl, paletteAutoSelector.action)
        currentOrchestrator.resize()
    }

    /**
     * The palette selector is updated first, so the board redraws its shapes with the new action
     * before the orchestrator reacts.
     */
    fun onColorUnselected() {
        paletteAutoSelector.onColorUnselected()
        boardActor.onUpdateShapes(gameDataProvider.gameDataGl, paletteAutoSelector.action)
        currentOrchestrator.onColorUnselected()
    }

    fun onColorSelected(event: ColorSelectedEvent) {
        paletteAutoSelector.onColorSelected(event.colorId)
        boardActor.onUpdateShapes(gameDataProvider.gameDataGl, paletteAutoSelector.action)
        currentOrchestrator.onColorSelected()
    }

    /**
     * Reapplies the current palette action. Eraser and none count as no selection, the picker
     * changes nothing, and a color refreshes the shapes and reselects it in the orchestrator.
     */
    private fun refreshForAction(data: GameDataGl) {
        when (val action = paletteAutoSelector.action) {
            PaletteActionEraser, PaletteActionNone -> {
                currentOrchestrator.onColorUnselected()
            }
            PaletteActionPicker -> {}
            is PaletteColorAction -> {
                boardActor.onUpdateShapes(data, action)
                currentOrchestrator.onColorSelected()
            }
        }
    }

    /**
     * Drag progress in this group's coordinates. processed = false means act() has a new position
     * to apply. started is true until the first apply, and finished means the state is dropped
     * once applied.
     */
    class DragState(
        val initialBoardX: Float,
        val initialBoardY: Float,
        val initialTouchX: Float,
        val initialTouchY: Float,
        var currentTouchX: Float,
        var currentTouchY: Float,
        var started: Boolean,
        var processed: Boolean,
        var finished: Boolean,
    )

    /**
     * Shared flags with the same meaning as in DragState. A gesture of the other kind replaces the
     * state instead of merging with it.
     */
    sealed class ZoomState {
        abstract var started: Boolean
        abstract var processed: Boolean
        abstract var finished: Boolean

        /**
         * Raw screen coordinates with y measured from the top, plus the latest vertical delta.
         */
        class OneFingerZoomState(
            override var started: Boolean,
            override var processed: Boolean,
            override var finished: Boolean,
            var screenX: Float,
            var screenY: Float,
            var deltaY: Float,
        ) : ZoomState()

        /**
         * Raw pointer coordinates that are updated while pinching, plus the start distance, the
         * start scale and the board-local anchors, which are fixed when the pinch begins.
         */
        class PinchZoomState(
            override var started: Boolean,
            override var processed: Boolean,
            override var finished: Boolean,
            var p1X: Float,
            var p1Y: Float,
            var p2X: Float,
            var p2Y: Float,
            val initialDistance: Float,
            val initialScale: Float,
            val localAnchor1X: Float,
            val localAnchor1Y: Float,
            val localAnchor2X: Float,
            val localAnchor2Y: Float,
        ) : ZoomState()
    }

    /**
     * Moves the board back so that it always covers the center of the board area.
     */
    private fun clampBoardToBounds() {
        // Clears the reused rectangle before the board's bounds in parent coordinates are written
        // into it.
        boardBounds.update(0f, 0f, 0f, 0f)
        val parentBounds = boardActor.localToParentCoordinates(result = boardBounds)

        val screenPos = screenInfo.boardPos
        // Each delta moves the board just enough that its rectangle contains the center of
        // boardPos. For example, a right edge at 300 with the center at 400 shifts the board right
        // by 100. Edges already beyond the center add 0.
        val deltaL = if (parentBounds.right < screenPos.centerX()) {
            screenPos.centerX() - parentBounds.right
        } else {
            0f
        }
        val deltaR = if (parentBounds.left > screenPos.centerX()) {
            screenPos.centerX() - parentBounds.left
        } else {
            0f
        }
        val deltaT = if (parentBounds.top < screenPos.centerY()) {
            screenPos.centerY() - parentBounds.top
        } else {
            0f
        }
        val deltaB = if (parentBounds.bottom > screenPos.centerY()) {
            screenPos.centerY() - parentBounds.bottom
        } else {
            0f
        }
        boardActor.moveBy(deltaL + deltaR, deltaT + deltaB)
    }

    /**
     * Left and bottom are the board's position. The width and height between the board's edges are
     * multiplied by the scale about the bottom-left corner. For example, x = 10, width 100 and
     * scale 2 give right = 210.
     */
    private fun updateBoardBounds(bounds: CroppedRect) {
        bounds.update(boardActor.x, boardActor.top, boardActor.right, boardActor.y)
        bounds.right = bounds.left + bounds.width() * boardActor.scaleX
        bounds.top = bounds.bottom + bounds.height() * boardActor.scaleY
    }

    /**
     * Returns a new rectangle on every call, unlike the reused boardBounds.
     */
    fun getBoardBounds(): CroppedRect {
        val result = CroppedRect()
        updateBoardBounds(result)
        return result
    }

    /**
     * Interactions are disabled while the board jumps to initialPos. The scale is the target width
     * divided by the board width, for example 540 / 1080 gives 0.5. The y position is lowered by
     * the height of the bottom elements.
     */
    fun onSetBoardPosition(initialPos: CroppedRect) {
        boardInteractionHandler.setActionsEnabled(false)
        val boardScale = initialPos.width() / boardActor.width
        boardActor.setScale(boardScale)
        boardActor.setPosition(
            initialPos.left,
            initialPos.bottom - screenInfo.bottomElementsPos.height(),
        )
        glDrawEventsProducer.sendEvent(LongClickFunction(this, 2))
    }

    /**
     * Maps a point in this group's space to image pixels. The point goes into board-local space,
     * becomes a 0 to 1 fraction of the board, and then becomes pixels with y flipped, because
     * image y grows downward. For example, a 1000×1000 board showing a 2000×2000 image maps local
     * (250, 750) to (500, 500).
     */
    fun getTouchInfo(x: Float, y: Float): TouchInfo {
        val tmpPoint = scratchTouchInfo.set(x, y)
        val boardPoint = localToActorCoordinates(boardActor, tmpPoint)
        val inputAreaX = boardPoint.x / boardActor.width
        val inputAreaY = boardPoint.y / boardActor.height

        val sizeRatio = boardSize.width / boardActor.width
        val boardX = boardSize.width * inputAreaX
        val boardY = boardSize.height - boardSize.height * inputAreaY
        // The touch slop is rescaled into image pixels and shrinks as the board zooms in. For
        // example, slop 10, image 2000 over board 1000 and scale 2 give a radius of 10.
        val touchRadius = touchSlop * sizeRatio / boardActor.scaleX

        return TouchInfo(boardX, boardY, touchRadius)
    }

    /**
     * Called for every booster shape whose coloring animation is done; once the last one finishes,
     * interactions are enabled again and the result is reported.
     */
    fun onAllShapesColored(
        remainingShapes: Ref.IntRef,
        animatingShapes: HashSet<ShapeId>,
        boosterBucketActor: BoosterBucketActor,
        coloredShapeIds: ArrayList<ShapeId>,
        color: com.garvolor.colorbynumber.domain.model.Color,
        isClick: Boolean,
        shapeId: ShapeId,
    ) {
        // The counter reaches zero only after one call per counted shape, and only that call
        // re-enables actions and sends the event.
        remainingShapes.element--
        animatingShapes.remove(shapeId)
        if (remainingShapes.element == 0) {
            boardInteractionHandler.setActionsEnabled(true)

            boosterBucketActor.setShapesAnimationDone()

            refreshForAction(gameDataProvider.gameDataGl)
            // The event carries the total number of shapes to paint and how many of them currently
            // have the proper color.
            gameDataProvider.gameDataGl.let { data ->
                uiEventsProducer.sendEvent(
                    AllShapesColoredEvent(
                        coloredShapeIds,
                        color.value.value,
                        isClick,
                        paletteAutoSelector.action,
                        true,
                        TotalShapes(data.paintShapesToPaint.size),
                        ColoredShapes(
                            data.paintShapesToPaint.count { shape ->
                                shape.isProperlyColored(data.paintShapesCurrentColors)
                            },
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Runs after a single shape's animation ends. It refreshes the palette state and then sends a
     * UI snapshot with the counts of total and properly colored shapes.
     */
    fun onShapeColoringAnimationFinished(shapeId: ShapeId, color: Int, isClick: Boolean) {
        val data = gameDataProvider.gameDataGl
        refreshForAction(data)
        val action = paletteAutoSelector.action
        val total = TotalShapes(data.paintShapesToPaint.size)
        val colored = ColoredShapes(
            data.paintShapesToPaint.count { shape ->
                shape.isProperlyColored(data.paintShapesCurrentColors)
            },
        )
        val gameDataUi = data.toGameDataUi(paletteAutoSelector.action)
        uiEventsProducer.sendEvent(
            ShapeColoredEvent(gameDataUi, shapeId, color, isClick, action, total, colored),
        )
    }

    /**
     * This is the shape-colored callback given to both orchestrators in initParams. It clears any
     * highlight, may show a good-eye popup, sends the colored event, starts the board's coloring
     * animation and spawns particles at the touch point.
     */
    private fun onShapeColored(
        data: GameDataGl,
        shapeId: ShapeId,
        color: ColorValue,
        isClick: Boolean,
        paletteAction: PaletteColorAction,
        initialTouchX: Float,
        initialTouchY: Float,
        source: ImageColoringStepSource,
    ) {
        val goodEye = goodEyeStruggleDetector
        val board = boardActor

        val isHighlighted = this.highlightShapeInfo != null
        if (isHighlighted) {
            this.highlightShapeInfo = null
            board.tryToClearShapesToHighlight()
        }

        val popupModel = goodEye.onShapeColored(shapeId, color, data)

        if (popupModel != null) {
            var popupBounds: Rectangle? = null
            // If the shape isn't found, popupBounds stays null and the popup is still shown
            // without bounds.
            val shape = data.paintShapesToPaint.firstOrNull { it.shapeId == shapeId }
            if (shape != null) {
                val popupParent: Group = parent
                val boundsInPixels = shape.pathInfo.shapeBounds
                val shapeWidth = data.size.width.toFloat()
                val shapeHeight = data.size.height.toFloat()
                val boardWidth = board.width
                val boardHeight = board.height
                var minX = Float.POSITIVE_INFINITY
                var maxX = Float.NEGATIVE_INFINITY
                var minY = Float.POSITIVE_INFINITY
                var maxY = Float.NEGATIVE_INFINITY

                // Maps a corner of the shape from image pixels into the popup parent's coordinates
                fun expandBounds(localX: Float, localY: Float) {
                    val point = scratchDrag.set(
                        localX / shapeWidth * boardWidth,
                        (1f - localY / shapeHeight) * boardHeight,
                    )
                    board.localToActorCoordinates(popupParent, point)
                    minX = minOf(minX, point.x)
                    maxX = maxOf(maxX, point.x)
                    minY = minOf(minY, point.y)
                    maxY = maxOf(maxY, point.y)
                }

                // All four corners are mapped and the min and max taken, so the rectangle stays
                // valid whatever transform lies between the board and the parent.
                expandBounds(boundsInPixels.left, boundsInPixels.top)
                expandBounds(boundsInPixels.right, boundsInPixels.top)
                expandBounds(boundsInPixels.left, boundsInPixels.bottom)
                expandBounds(boundsInPixels.right, boundsInPixels.bottom)

                popupBounds = Rectangle(minX, minY, maxX - minX, maxY - minY)
            }

            val popup = ShapeColoredPopup(
                screenInfoUi,
                dynamicFontProvider,
                simpleFontProvider,
                textureProvider,
            )
            popup.init()
            // The popup is added to this group's parent, not to this group, so its bounds are in
            // the parent's coordinates.
            parent.addActor(popup)
            popup.show(popupModel, popupBounds, PopupDismissCallback(popup, 5))
        }
        notifyPaletteSelection(isClick)
        // The touch point is converted into board-local coordinates for the board's coloring
        // animation, while the particles below use the original point in this group's space.
        localToActorCoordinates(
            board,
            scratchDown.set(initialTouchX, initialTouchY),
        ).let { touchLocation: Vector2 ->
            uiEventsProducer.sendEvent(
                ShapeColoredWithIdEvent(
                    gameDataProvider.gameDataGl.toGameDataUi(paletteAutoSelector.action),
                    listOf(shapeId),
                    color.value,
                    isClick,
                    source,
                    goodEye.goodEyeRewardCount,
                ),
            )

            board.onShapeColored(
                data,
                shapeId,
                paletteAction,
                Point2(touchLocation.x, touchLocation.y),
                onShapeAnimationDone = ShapeColoredCallback(this, data, color.value, isClick),
            )
        }
        spawnParticles(initialTouchX, initialTouchY, color.value)
    }

    /**
     * Only clicks advance the palette's next color and count as a palette selection for the
     * detector.
     */
    private fun notifyPaletteSelection(isClick: Boolean) {
        if (isClick) {
            paletteAutoSelector.updateNextColorIfPossible()
            goodEyeStruggleDetector.onPaletteSelection()
        }
    }

    private fun spawnParticles(x: Float, y: Float, color: Int) {
        // The tint is a contrasting variant of the shape color at full opacity.
        val tintColor = contrastingTint(color).let { pickedColor ->
            com.badlogic.gdx.graphics.Color(
                android.graphics.Color.red(pickedColor) / 255f,
                android.graphics.Color.green(pickedColor) / 255f,
                android.graphics.Color.blue(pickedColor) / 255f,
                1f,
            )
        }

        // nextFloat() × 5 + 8 lies in [8, 13), so between 8 and 12 particles are spawned.
        val particles = (0 until (Random.nextFloat() * 5f + 8).toInt()).map {
            particlePool.obtain().apply {
                // libGDX's setColor copies the color, so zeroing alpha next does not change
                // tintColor for the other particles.
                image.color = tintColor
                image.setBounds(
                    x - particleSize / 2f,
                    y - particleSize / 2f,
                    particleSize,
                    particleSize,
                )
                image.color.a = 0f

                val randomAngle = Random.nextFloat() * 6.2831855f
                // The angle covers the full circle. A new vector is needed because the default
                // direction is the shared Vector2.Zero constant, which must not be modified.
                direction = Vector2(MathUtils.cos(randomAngle), MathUtils.sin(randomAngle))
                // Speed lies between 30 and 100, and lifetime between 0.5 and 1.
                initialSpeed = Random.nextFloat() * 70f + 30f
                aliveTime = Random.nextFloat() * 0.5f + 0.5f
                elapsedTime = 0f
                // Each particle image becomes a child of this group. A single runnable on the GL
                // dispatcher then animates the whole batch.
                addActor(image)
            }
        }
        val animation = ParticleAnimationRunnable(this, particles, x, y)
        glDispatcher.runAnimation(animation)
    }

    /**
     * Pooled particle state. direction defaults to the shared zero vector until spawnParticles
     * assigns a new one.
     */
    class ShapeParticle(
        val image: Image,
        var direction: Vector2 = Vector2.Zero,
        var initialSpeed: Float = 0f,
        var aliveTime: Float = 0f,
        var elapsedTime: Float = 0f,
    )

    companion object {
        const val DEFAULT_CONSTANT = 0
    }
}

/**
 * Lightens dark colors and darkens light ones by [amount].
 */
private fun contrastingTint(color: Int, amount: Float = 0.2f): Int {
    val r = android.graphics.Color.red(color)
    val g = android.graphics.Color.green(color)
    val b = android.graphics.Color.blue(color)

    // Relative luminance from 0 to 1 using the Rec. 709 weights on 0–255 channels.
    val luminance = (0.2126f * r + 0.7152f * g + 0.0722f * b) / 255f

    // Dark colors move each channel 20% toward 255, and light colors scale each channel down by
    // 20%. For example, gray 100 (luminance about 0.39) becomes 131, and gray 200 becomes 160.
    // Alpha is kept.
    return if (luminance < 0.5f) {
        val adjust: (Int) -> Int = { channel ->
            ((channel + (255 - channel) * amount).toInt())
        }
        android.graphics.Color.argb(
            android.graphics.Color.alpha(color),
            adjust(r),
            adjust(g),
            adjust(b),
        )
    } else {
        val darken: (Int) -> Int = { channel ->
            (channel * (1 - amount)).toInt()
        }
        android.graphics.Color.argb(
            android.graphics.Color.alpha(color),
            darken(r),
            darken(g),
            darken(b),
        )
    }
}

/**
 * Default reset duration. libGDX action durations are in seconds.
 */
private const val ANIM_LENGTH = 0.5f
/**
 * At this sensitivity, 125 units of vertical delta double or halve the scale.
 */
private const val ONE_TOUCH_ZOOM_SENSITIVITY = 0.008f
/**
 * Upper scale limit shared by the one-finger zoom and the pinch zoom.
 */
private const val MAX_BOARD_SCALE = 20f
