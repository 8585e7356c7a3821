/*
 * Moves a draggable coloring brush over a libGDX board and colors the shape under its centre.
 * setup stores the board actors and the coloring listener, and init or onModeSelected then
 * attaches the brush. After that, touch, drag, click and per-frame act calls move the brush and
 * call tryColorAtBrush, which asks ImageClickProcessor to color at the brush centre and passes
 * results through notifyShapeUnselected to the listener. The flags awaitingBoardReady,
 * scaleInPending and paletteColorSelected carry state between palette, mode and board events, and
 * they decide when the brush hides, scales in or pops its ring colour.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.app.Application
import android.util.TypedValue
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.NoRingTargetEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UnmatchedTapEvent
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.ColoringBrushActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageClickProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TapResult
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerX
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerY
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl as ColoringShape
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TapResultNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TapResultUnmatched

/**
 * Built by the Toothpick factory with every dependency taken from one scope; application is used
 * only to turn the ring touch slop from millimetres into pixels.
 */
class BrushGameColoringOrchestrator @Inject constructor(
    application: Application,
    coloringBrushActor: ColoringBrushActor,
    private val imageClickProcessor: ImageClickProcessor,
    private val paletteAutoSelector: PaletteAutoSelector,
    private val uiEventsProducer: IUiEventsProducer,
    private val screenInfoUi: IScreenInfoUi,
    private val gameDataProvider: IGameDataProvider,
) : IColoringOrchestrator {

    internal val brushActor: ColoringBrushActor = coloringBrushActor

    private var boardGesturesActor: BoardGesturesActor? = null
    private var boardActor: BoardActor? = null
    /**
     * Receives shape, id, colour, colored flag, colour action, brush centre x and y, and step
     * source. It is null until setup and again after dispose, so results outside that window are
     * dropped by the safe call.
     */
    private var onShapeColoredListener: (
        (ColoringShape, ShapeId, ColorValue, Boolean, PaletteColorAction, Float, Float, ImageColoringStepSource) -> Unit
    )? = null

    /**
     * Set by init so the brush stays hidden until onBoardReady or onBoardAnimatedToInitialPos
     * arrives; whichever comes first clears it, and the other then returns early.
     */
    private var awaitingBoardReady = false
    /**
     * When true, the next visibility update snaps the brush to the board centre and plays the
     * scale-in instead of showing the brush at once.
     */
    private var scaleInPending = false
    /**
     * Records whether the ring already showed a palette colour, so only a change from one selected
     * state to a colour animates a pop.
     */
    private var paletteColorSelected = false
    private var initialized = false

    /**
     * Pointer that grabbed the brush ring in onTouchDown. Drags are ignored while it is null, and
     * it is cleared when the drag finishes or that same pointer lifts.
     */
    private var dragPointer: Int? = null
    /**
     * Null until setColoringBrushExcludeActors runs; while null,
     * checkBrushPositionAndMoveToSafeIfNeed leaves the bounds untouched.
     */
    private var coloringBrushExcludeActors: List<Actor>? = null

    /** The scene's buttons the brush must not rest on. */
    fun setColoringBrushExcludeActors(actors: List<Actor>) {
        coloringBrushExcludeActors = actors
    }

    /**
     * Extra grab radius of 4 mm around the outer ring, converted with the display metrics so it
     * keeps the same physical size on any screen density.
     */
    private val ringTouchSlopPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_MM,
        4f,
        application.resources.displayMetrics,
    )

    /**
     * Reused vectors avoid allocation per frame. getBrushCenter and clampToBoardPoint both return
     * clampedPoint, so a caller must read or copy it before calling either again.
     */
    private val clampedPoint = Vector2()
    private val scratchStagePoint = Vector2()
    private val modeCenterPoint = Vector2()
    private val lastBrushStagePos = Vector2()
    private val brushBoardLocalPos = Vector2()
    private val boardDeltaScratch = Vector2()
    internal val brushRect = Rectangle()
    private val shapeBounds = Rectangle()

    /**
     * Only stores references. It must run before init, because init adds the brush through a safe
     * call on boardGesturesActor that skips silently while it is null.
     */
    override fun setup(
        boardGesturesActor: BoardGesturesActor,
        boardActor: BoardActor,
        onShapeColoredListener: (
            ColoringShape, ShapeId, ColorValue, Boolean, PaletteColorAction, Float, Float, ImageColoringStepSource
        ) -> Unit,
    ) {
        this.boardGesturesActor = boardGesturesActor
        this.boardActor = boardActor
        this.onShapeColoredListener = onShapeColoredListener
    }

    override fun init() {
        // Repeated calls do nothing until dispose resets the flag.
        if (initialized) return

        brushActor.init()
        boardGesturesActor?.addActor(brushActor)
        brushActor.resize()
        brushActor.setBrushStateListener(
            BrushStateCallback(this)
        )

        paletteColorSelected = false
        // The brush starts hidden until the board reports ready, and a scale-in is queued for that
        // moment.
        awaitingBoardReady = true
        scaleInPending = true

        val boardPos = screenInfoUi.boardPos
        val centerX = boardPos.centerX()
        val centerY = boardPos.centerY()
        // The board may not be laid out yet; a centre at or below zero skips the snap, so the
        // brush keeps its previous position.
        if (centerX > 0f && centerY > 0f) {
            brushActor.setTargetCenterInParentLocal(centerX, centerY, finished = true)
            brushActor.snapBrushToTargetNow()
        }

        updateRingPaletteColor()
        brushActor.prepareHiddenBeforeBoardSettled()
        // Runs while awaitingBoardReady is true, so unless the picker is active it only sets
        // isVisible to false.
        refreshBrushState()
        initialized = true
    }

    override fun onModeSelected(coloringModeButtonActor: Actor) {
        // Same attachment as init, for when a mode is chosen first; setting the flag stops a later
        // init from adding the brush again.
        if (!initialized) {
            brushActor.init()
            boardGesturesActor?.addActor(brushActor)
            brushActor.resize()
            brushActor.setBrushStateListener(BrushStateCallback(this))
            initialized = true
        }

        paletteColorSelected = false
        // Clearing both flags makes later visibility updates show the brush at once instead of
        // waiting for the board or scaling in.
        awaitingBoardReady = false
        scaleInPending = false

        updateRingPaletteColor()

        val boardPos = screenInfoUi.boardPos
        val centerX = boardPos.centerX()
        val centerY = boardPos.centerY()
        // Takes the mode button's centre, converts it from its parent's space to stage and then to
        // board-gesture space, and uses it as the start of the brush's flight to the board centre.
        val buttonScreen = scratchStagePoint.set(
            coloringModeButtonActor.x + coloringModeButtonActor.width * 0.5f,
            coloringModeButtonActor.y + coloringModeButtonActor.height * 0.5f,
        )
        coloringModeButtonActor.parent.localToStageCoordinates(buttonScreen)
        boardGesturesActor?.stageToLocalCoordinates(buttonScreen)

        val offScreenPoint = modeCenterPoint.set(centerX, centerY)
        brushActor.showBrushAndMoveToTargetPosition(
            startCenterPosition = buttonScreen,
            targetCenterPosition = offScreenPoint
        )
    }

    override fun onModeUnselected() {
        // Cancels any pending board wait or scale-in so a later board event cannot show the brush
        // again.
        awaitingBoardReady = false
        scaleInPending = false
        paletteColorSelected = false
        brushActor.hideBrushScaleOut()
    }

    override fun onColorSelected() {
        refreshBrushState()
    }

    override fun onColorUnselected() {
        refreshBrushState()
    }

    override fun onGameFinished() {
        refreshBrushState()
    }

    override fun onPreBoardTransform() {
        val brushCenter = getBrushCenter()
        // Copied out because getBrushCenter returns the shared clampedPoint, which later calls
        // overwrite.
        lastBrushStagePos.set(brushCenter)
        // Saves where the brush centre sits in the board's own space before the board moves or
        // scales; onPostBoardTransform reads it back.
        boardActor?.parentToLocalCoordinates(brushBoardLocalPos.set(lastBrushStagePos))
    }

    override fun onPostBoardTransform() {
        val boardActor = boardActor
        // Maps the saved board-local point through the new transform. The difference from the old
        // position is how far the brush must shift to stay over the same picture spot. Example:
        // with the board at the origin and brush at (100,100), a 2x scale gives (200,200) and a
        // delta of (100,100).
        boardActor?.localToParentCoordinates(boardDeltaScratch.set(brushBoardLocalPos))
        val deltaX = boardDeltaScratch.x - lastBrushStagePos.x
        val deltaY = boardDeltaScratch.y - lastBrushStagePos.y
        brushActor.offsetBrushOnlyByParentDelta(deltaX, deltaY)
    }

    override fun onBoardAnimatedToInitialPos() {
        // Whichever of the two board events comes first shows the brush; the cleared flag makes
        // the second a no-op.
        if (!awaitingBoardReady) return
        awaitingBoardReady = false
        updateBrushVisibility()
    }

    override fun onBoardReady() {
        if (!awaitingBoardReady) return
        awaitingBoardReady = false
        updateBrushVisibility()
    }

    override fun onTouchDown(x: Float, y: Float, pointer: Int) {
        val centerX = brushActor.x + brushActor.width * 0.5f
        val centerY = brushActor.y + brushActor.height * 0.5f
        // The grab area is the outer ring plus the slop. Example: a 60 px ring and 25 px slop give
        // 85 px, and a touch at dx 50, dy 60 has squared distance 6100, under 7225, so it grabs.
        // Comparing squares avoids a square root.
        val slop = brushActor.outerRingRadiusPx + ringTouchSlopPx
        val dx = x - centerX
        val dy = y - centerY
        if (dx * dx + dy * dy <= slop * slop) {
            dragPointer = pointer
        }
    }

    override fun onDrag(x: Float, y: Float, finished: Boolean): Boolean {
        // With no grabbing pointer, it returns false to report the drag as not consumed.
        dragPointer ?: return false
        val finger = screenInfoUi

        if (finished) {
            dragPointer = null
            // The target is offset 50 dp on the y axis from the finger and clamped inside the
            // board-gesture area; finished = true marks the drag's last position.
            val yOut = clampToBoardPoint(x, y + finger.dpToPx(50f))
            brushActor.setTargetCenterInParentLocal(
                yOut.x,
                yOut.y,
                finished = true,
            )
            // Colors on release as well as on every move.
            tryColorAtBrush()
            return true
        }

        val yMove = clampToBoardPoint(x, y + finger.dpToPx(50f))
        brushActor.setTargetCenterInParentLocal(
            yMove.x,
            yMove.y,
            finished = false,
        )
        tryColorAtBrush()
        return true
    }

    override fun onClick(x: Float, y: Float, touchInfo: TouchInfo) {
        val action = paletteAutoSelector.action

        // Only peeks, without coloring. No target or an unmatched tap just sends a UI event and
        // leaves the brush in place.
        when (val target = imageClickProcessor.peekRingTapTarget(touchInfo, action)) {
            TapResultNone -> {
                uiEventsProducer.sendEvent(NoRingTargetEvent)
                return
            }

            TapResultUnmatched -> {
                uiEventsProducer.sendEvent(UnmatchedTapEvent)
                return
            }

            is TapResult.Target -> {
                val pictureX = touchInfo.pictureX
                val pictureY = touchInfo.pictureY
                val boardActor = boardActor

                val scratchPoint = scratchStagePoint
                // Converts the tapped picture pixel into the board's parent space, flipping y
                // because picture y runs opposite to board-local y. Example: a 1000x1000 picture
                // on a 500x500 board, tapped at (200,100), gives local (100,450) before
                // localToParentCoordinates.
                val targetScreenPoint = if (boardActor != null) {
                    val cwh = gameDataProvider.gameData.shapeDrawingImage.size
                    if (cwh.width > 0f && cwh.height > 0f) {
                        scratchPoint.set(
                            (pictureX / cwh.width) * boardActor.width,
                            ((cwh.height - pictureY) * boardActor.height / cwh.height),
                        ).let { boardActor.localToParentCoordinates(it) }
                    } else {
                        // A zero-sized image falls back to the board's local centre.
                        scratchPoint.set(boardActor.width * 0.5f, boardActor.height * 0.5f)
                    }
                } else {
                    scratchPoint.set(0f, 0f)
                }

                val xy = clampToBoardPoint(targetScreenPoint.x, targetScreenPoint.y)
                // Coloring waits until the brush arrives. It uses the tap's touchInfo with
                // exactPixelHitOnly = true, unlike tryColorAtBrush, and passes false for the bulge
                // feedback.
                brushActor.animateTargetToParentLocalCenter(
                    xy.x,
                    xy.y,
                    onComplete = Runnable {
                        imageClickProcessor.tryColorMatchingShapeAt(
                            touchInfo = touchInfo,
                            selectedPaletteAction = action,
                            onShapeColored = { data, shapeId, color, isColored, colorAction ->
                                notifyShapeUnselected(data, shapeId.value, color.value, isColored, colorAction, false)
                            },
                            exactPixelHitOnly = true,
                        )
                    }
                )
            }
        }
    }

    override fun onTouchUp(x: Float, y: Float, pointer: Int) {
        // Only the pointer that grabbed the brush releases it; lifting other fingers keeps the
        // drag active.
        if (dragPointer == pointer) {
            dragPointer = null
        }
    }

    override fun onAct(deltaX: Float, deltaY: Float, deltaScale: Float, hasHighlightedShape: Boolean) {
        val boardActor = boardActor
        if (boardActor != null) {
            // Ring motion follows the board's current horizontal scale on every frame.
            brushActor.setRingMotionZoom(boardActor.scaleX)
        }

        if (deltaX != 0f || deltaY != 0f) {
            // While a shape is highlighted, the brush is not carried along by board panning.
            if (!hasHighlightedShape) {
                brushActor.offsetBrushOnlyByParentDelta(deltaX, deltaY)
            }
        }

        // The threshold ignores float noise, so any real pan or zoom in this frame counts as
        // movement.
        val movedByBoard =
            kotlin.math.abs(deltaX) > 0.0001f ||
            kotlin.math.abs(deltaY) > 0.0001f ||
            kotlin.math.abs(deltaScale) > 0.0001f

        // Coloring is tried only when the board moved or the brush spring has come to rest, not
        // while the brush is still travelling on its own.
        val settleNow = movedByBoard || brushActor.isBrushSpringSettled()

        if (settleNow) {
            tryColorAtBrush()
        }
    }

    override fun resize() {
        brushActor.resize()
    }

    override fun dispose() {
        // Drops the references so setup and init must run again; initialized = false lets init
        // reattach the brush.
        boardGesturesActor = null
        boardActor = null
        onShapeColoredListener = null
        initialized = false
        brushActor.dispose()
    }

    // Pushes the brush away from the board edges and from visible exclude actors it overlaps.
    internal fun checkBrushPositionAndMoveToSafeIfNeed(brushBounds: Rectangle) {
        // Needs both the parent and the exclude list; without either, the bounds stay as passed.
        val boardGesturesActor = boardGesturesActor ?: return
        val excludeActors = coloringBrushExcludeActors ?: return
        val startX = brushBounds.x
        val startY = brushBounds.y
        val parentWidth = boardGesturesActor.width
        val parentHeight = boardGesturesActor.height
        val parentHalfHeight = parentHeight / 2f
        val halfWidth = brushBounds.width / 2f
        val brushHeight = brushBounds.height
        val halfHeight = brushHeight / 2f
        val bottom = brushBounds.y
        val top = brushHeight + bottom
        val margin = screenInfoUi.dpToPx(4f)
        val doubleMargin = margin * 2f

        // The edge push applies only on the half the brush is in. Example: with parent height
        // 1000, margin 8 px and a 100 px brush at y 2, bottom 2 < 8 and top 102 < 500, so y
        // becomes 16.
        if (bottom < margin && top < parentHalfHeight) {
            brushBounds.y = doubleMargin
        } else if (top > parentHeight - margin && top > parentHalfHeight) {
            brushBounds.y = parentHeight - brushBounds.height - doubleMargin
        }

        for (actor in excludeActors) {
            // Hidden or fully transparent actors do not push the brush.
            if (!actor.isVisible || actor.color.a == 0f) continue
            val actorPos = boardGesturesActor.stageToLocalCoordinates(
                actor.localToStageCoordinates(scratchStagePoint.set(0f, 0f))
            )
            shapeBounds.set(
                actorPos.x - margin,
                actorPos.y - margin,
                actor.width + doubleMargin,
                actor.height + doubleMargin,
            )
            if (brushBounds.overlaps(shapeBounds)) {
                // An actor whose centre is in the lower half pushes the brush above it, otherwise
                // below. The bounds change in place, so each later actor is tested against the
                // already moved brush.
                if (shapeBounds.height / 2f + shapeBounds.y < parentHalfHeight) {
                    brushBounds.y = shapeBounds.y + shapeBounds.height + margin
                } else {
                    brushBounds.y = shapeBounds.y - brushBounds.height - margin
                }
            }
        }

        // Animates only if something moved. The centre is clamped so the whole brush stays inside
        // the parent, and coloring is retried once the brush lands.
        if (startX != brushBounds.x || startY != brushBounds.y) {
            val targetX = (brushBounds.width / 2f + brushBounds.x).coerceIn(halfWidth, parentWidth - halfWidth)
            val targetY = (brushBounds.y + halfHeight).coerceIn(halfHeight + margin, parentHeight - halfHeight - margin)
            brushActor.animateTargetToParentLocalCenter(
                targetX,
                targetY,
                onComplete = Runnable { tryColorAtBrush() }
            )
        }
    }

    private fun refreshBrushState() {
        updateRingPaletteColor()
        updateBrushVisibility()
    }

    private fun updateBrushVisibility() {
        // Picker mode always hides the brush and queues a scale-in for when another action
        // returns.
        when (paletteAutoSelector.action) {
            PaletteActionPicker -> {
                scaleInPending = true
                brushActor.hideBrushScaleOut()
                return
            }
            is PaletteColorAction,
            PaletteActionEraser,
            PaletteActionNone,
            -> Unit
        }

        if (awaitingBoardReady) {
            brushActor.isVisible = false
            return
        }

        if (scaleInPending) {
            val boardPos = screenInfoUi.boardPos
            val centerX = boardPos.centerX()
            val centerY = boardPos.centerY()
            if (centerX > 0f && centerY > 0f) {
                brushActor.setTargetCenterInParentLocal(centerX, centerY, finished = true)
                brushActor.snapBrushToTargetNow()
            }
            brushActor.showBrushScaleIn()
            scaleInPending = false
            return
        }

        // Otherwise the brush is shown without animation, and only if hidden, so a visible brush
        // is not restarted.
        if (!brushActor.isVisible) {
            brushActor.showBrushImmediate()
        }
    }

    private fun updateRingPaletteColor() {
        val allColors = gameDataProvider.gameDataGl.palette
        val action: PaletteAction = paletteAutoSelector.action

        when (action) {
            is PaletteColorAction -> {
                val paletteNumber = action.selectedPaletteColorNumber
                // first throws if no palette entry has the selected number, so the action must
                // name an existing palette index.
                val color = allColors.first { it.index == paletteNumber }

                val wasAlreadySelected = paletteColorSelected
                // isAnimateColorPop is true only if a colour or the eraser was already selected
                // before this call, so a first selection just sets the colour.
                brushActor.setRingPaletteColor(
                    colorValue = color.value.value,
                    isSelected = true,
                    isAnimateColorPop = wasAlreadySelected && paletteColorSelected,
                )
                paletteColorSelected = true
            }
            PaletteActionEraser -> {
                // The eraser counts as selected, so switching from it to a colour pops; the ring
                // is marked unselected.
                paletteColorSelected = true
                brushActor.setSelectedColor(false)
            }
            PaletteActionNone,
            PaletteActionPicker,
            -> {
                // With no selection, the ring shows the first palette colour as unselected; an
                // empty palette leaves the ring colour unchanged.
                val firstColor = allColors.firstOrNull()
                if (firstColor != null) {
                    brushActor.setRingPaletteColor(
                        colorValue = firstColor.value.value,
                        isSelected = false,
                        isAnimateColorPop = false,
                    )
                }
                paletteColorSelected = false
            }
        }
    }

    private fun tryColorAtBrush() {
        val boardGesturesActor = boardGesturesActor ?: return
        val center = getBrushCenter()
        // Colors at the brush centre rather than the finger, with exactPixelHitOnly = false, and
        // asks for the bulge feedback.
        val touchInfo = boardGesturesActor.getTouchInfo(center.x, center.y)
        imageClickProcessor.tryColorMatchingShapeAt(
            touchInfo = touchInfo,
            selectedPaletteAction = paletteAutoSelector.action,
            onShapeColored = { data, shapeId, color, isColored, colorAction ->
                notifyShapeUnselected(data, shapeId.value, color.value, isColored, colorAction, true)
            },
            exactPixelHitOnly = false,
        )
    }

    private fun notifyShapeUnselected(
        shape: ColoringShape,
        toothpickScopeNameUniqueShapeId: Int,
        colorValue: Int,
        isColored: Boolean,
        paletteColorAction: PaletteColorAction,
        playBulgeFeedback: Boolean,
    ) {
        // The bulge plays only for brush-driven coloring; taps pass false.
        brushActor.playShapeFillBulgeFeedback(playBulgeFeedback)

        val center = getBrushCenter()

        // The reported position is the brush centre at the moment of coloring, and the source is
        // always Brush.
        onShapeColoredListener?.invoke(
            shape,
            ShapeId(toothpickScopeNameUniqueShapeId),
            ColorValue(colorValue),
            isColored,
            paletteColorAction,
            center.x,
            center.y,
            ImageColoringStepSource.Brush
        )
    }

    private fun getBrushCenter(): Vector2 {
        val centerX = brushActor.x + brushActor.width * 0.5f
        val centerY = brushActor.y + brushActor.height * 0.5f
        // Returns the shared clampedPoint, not a new vector, and applies no clamping.
        return clampedPoint.set(centerX, centerY)
    }

    private fun clampToBoardPoint(x: Float, y: Float): Vector2 {
        val actorWidth = boardGesturesActor?.width ?: 0f
        val actorHeight = boardGesturesActor?.height ?: 0f

        // Before the gestures actor has a size, the point passes through unclamped.
        if (actorWidth <= 0f || actorHeight <= 0f) {
            return clampedPoint.set(x, y)
        }

        // Clamps into the gestures actor's local bounds; for example, (-20, 900) in a 600x800
        // actor becomes (0, 800).
        return clampedPoint.set(
            x.coerceIn(0f, actorWidth),
            y.coerceIn(0f, actorHeight),
        )
    }

    companion object {
        const val ZERO = 0
    }
}
