package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.Pool
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.AllShapesColoredEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredWithIdEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ZoomEndEvent
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.domain.model.TotalShapes
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.BrushGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.updateOrigin
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.FloatPoint
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.Point2
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerX
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerY
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataConverter
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.ShapeFillChecker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.toGameDataUi
import kotlin.jvm.internal.Ref

// The board gestures actor's callbacks: what it hands to the game data's update block, the GL
// thread, the processors and its animations.

/**
 * The board gestures actor's steps, by [id]: with the game data, 0 takes the picture's size as
 * the board's, 3 colours every shape left but one, 7 fills the selected colour's shapes (the
 * bucket); with the reset animation's end, 5 the game is completed, 6 the board is back at its
 * place and may be used again.
 */
class BoardGesturesCallback(
    private val actor: BoardGesturesActor,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (id) {
            0 -> {
                val size = (arg as GameData).shapeDrawingImage.size
                actor.boardSize = Size(size.width, size.height)
            }
            3 -> {
                val data = arg as GameData
                val left = data.shapeDrawingImage.paintShapesToPaint.filter { !ShapeFillChecker.isFilled(data, it) }
                colorAtOnce(actor, data, left.dropLast(1))
            }
            5 -> actor.boardActor.onGameCompleted?.invoke()
            6 -> {
                actor.boardInteractionHandler.setActionsEnabled(true)
                actor.currentOrchestrator.onBoardAnimatedToInitialPos()
            }
            7 -> fillSelectedColor(actor, arg as GameData)
            else -> error("no board step $id")
        }
    }
}

/** With the game data: colours [amount] of the shapes left (the first ones by id). */
class FinishAmountCallback(
    private val amount: Int,
    private val id: Int,
    private val actor: BoardGesturesActor,
) : (GameData) -> Unit {
    override fun invoke(data: GameData) {
        val left = data.shapeDrawingImage.paintShapesToPaint.filter { !ShapeFillChecker.isFilled(data, it) }
        colorAtOnce(actor, data, left.take(amount))
    }
}

/** The coloring source of the board's current mode. */
internal fun BoardGesturesActor.coloringSource(): ImageColoringStepSource =
    if (currentOrchestrator is BrushGameColoringOrchestrator) ImageColoringStepSource.Brush else ImageColoringStepSource.Classic

/**
 * Colours [shapes] with their own colours at once: each colour's shapes are saved as colouring
 * steps, the board draws them and the progress is reported.
 */
private fun colorAtOnce(actor: BoardGesturesActor, data: GameData, shapes: List<IPaintShapeDrawingUnit.Shape>) {
    if (shapes.isEmpty()) return
    val colors = data.shapeDrawingImage.paintShapesCurrentColors
    shapes.forEach { colors.setColor(it.shapeId, it.targetColor) }
    val action = actor.paletteAutoSelector.action
    val gameDataGl = GameDataConverter.toGameDataGl(data, actor.objectsPool)
    val total = TotalShapes(gameDataGl.paintShapesToPaint.size)
    val colored = ColoredShapes(gameDataGl.paintShapesToPaint.count { it.isProperlyColored(gameDataGl.paintShapesCurrentColors) })
    shapes.groupBy { it.targetColor }.forEach { (color, sameColor) ->
        val ids = sameColor.map { it.shapeId }
        actor.uiEventsProducer.sendEvent(
            ShapeColoredWithIdEvent(
                gameDataGl.toGameDataUi(action), ids, color.value, false, actor.coloringSource(),
                actor.goodEyeStruggleDetector.goodEyeRewardCount,
            ),
        )
        actor.uiEventsProducer.sendEvent(AllShapesColoredEvent(ids, color.value, false, action, false, total, colored))
    }
    actor.boardActor.onUpdateShapes(gameDataGl, action)
}

/**
 * The bucket: every shape of the selected colour not coloured yet is coloured and saved as a
 * colouring step; the board takes no input while the bucket's particles fly to the shapes (from
 * the picture's sides inwards) and the shapes fill; when the last has filled the board is usable
 * again and the progress is reported. Without a selected colour (or shapes of it left) nothing
 * happens.
 */
private fun fillSelectedColor(actor: BoardGesturesActor, data: GameData) {
    val action = actor.paletteAutoSelector.action as? PaletteColorAction ?: return
    val bucket = actor.parent?.findActor<BoosterBucketActor>(BOOSTER_BUCKET_NAME) ?: return
    val image = data.shapeDrawingImage
    val color = image.palette.color(action.selectedPaletteColorNumber)
    val shapes = image.paintShapesToPaint.filter {
        it.colorIndexInPalette == action.selectedPaletteColorNumber && !ShapeFillChecker.isFilled(data, it)
    }
    if (shapes.isEmpty()) return
    shapes.forEach { image.paintShapesCurrentColors.setColor(it.shapeId, color.value) }
    val ids = ArrayList(shapes.map { it.shapeId })
    val gameDataGl = GameDataConverter.toGameDataGl(data, actor.objectsPool)

    actor.goodEyeStruggleDetector.onFillColor()
    actor.boardInteractionHandler.setActionsEnabled(false)
    actor.uiEventsProducer.sendEvent(
        ShapeColoredWithIdEvent(
            gameDataGl.toGameDataUi(action), ids, color.value.value, false, actor.coloringSource(),
            actor.goodEyeStruggleDetector.goodEyeRewardCount,
        ),
    )

    val width = image.size.width.toFloat()
    val height = image.size.height.toFloat()
    // Each shape's centre as a fraction of the picture, y up.
    val points = shapes.map { shape ->
        val bounds = shape.pathInfo.shapeBounds
        Pair<ShapeId, FloatPoint>(shape.shapeId, Point2(bounds.centerX() / width, 1f - bounds.centerY() / height))
    }.sortedWith(BoosterBucketActor.EdgeDistanceComparator()).toMutableList<Pair<*, FloatPoint>>()

    val remaining = Ref.IntRef().apply { element = ids.size }
    val animating = HashSet(ids)
    bucket.startParticlesEffect(points, color.value.value) {
        points.forEach { (shapeId, point) ->
            actor.boardActor.onShapeColored(
                gameDataGl,
                shapeId as ShapeId,
                action,
                Point2(point.x * actor.boardActor.width, point.y * actor.boardActor.height),
                onShapeAnimationDone = { id ->
                    actor.onAllShapesColored(remaining, animating, bucket, ids, color, false, ShapeId(id))
                },
            )
        }
    }
}

/** The scene's bucket button's name (its actor's name). */
private const val BOOSTER_BUCKET_NAME = "BoosterBucketActor"

/**
 * The find booster, with the game data: a shape not coloured yet (of the selected colour when it
 * has one left, else the first left) is highlighted and the board zooms to it, so that the shape
 * spans 1/[zoomShare] of the board, centred on the board's place; the shape counts as shown by a
 * hint. Nothing happens when every shape is coloured.
 */
class ShowUncoloredShape(
    private val actor: BoardGesturesActor,
    private val magnifierZoomReset: Boolean,
    private val zoomShare: Int,
) : (GameData) -> Unit {
    override fun invoke(data: GameData) {
        val action = actor.paletteAutoSelector.action
        val left = data.shapeDrawingImage.paintShapesToPaint.filter { !ShapeFillChecker.isFilled(data, it) }
        val selected = (action as? PaletteColorAction)?.selectedPaletteColorNumber
        val shape = left.firstOrNull { it.colorIndexInPalette == selected } ?: left.firstOrNull() ?: return
        val gameDataGl = GameDataConverter.toGameDataGl(data, actor.objectsPool)
        val board = actor.boardActor

        // The shape's bounds on the board (board-local, y up).
        val size = data.shapeDrawingImage.size
        val bounds = shape.pathInfo.shapeBounds
        val shapeBounds = CroppedRect(
            left = bounds.left / size.width * board.width,
            top = (1f - bounds.top / size.height) * board.height,
            right = bounds.right / size.width * board.width,
            bottom = (1f - bounds.bottom / size.height) * board.height,
        )
        val shapeSpan = maxOf(shapeBounds.right - shapeBounds.left, shapeBounds.top - shapeBounds.bottom, 1f)
        val scale = (board.width / (shapeSpan * zoomShare)).coerceIn(gameDataGl.minScale, MAX_FIND_SCALE)
        val boardPos = actor.screenInfo.boardPos
        val targetX = boardPos.centerX() - shapeBounds.centerX() * scale
        val targetY = boardPos.centerY() - shapeBounds.centerY() * scale

        actor.highlightShapeInfo = BoardGesturesActor.HighlightShapeInfo(shape.shapeId, board.scaleX, shapeBounds, magnifierZoomReset)
        actor.goodEyeStruggleDetector.onHintShowShape(shape.shapeId)
        val shapes = setOf(shape.shapeId)
        board.onShapesToHighlightPrepare(gameDataGl, shapes, action)
        board.clearActions()
        board.updateOrigin(0f, 0f)
        board.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveTo(targetX, targetY, FIND_DURATION, Interpolation.smooth),
                    Actions.scaleTo(scale, scale, FIND_DURATION, Interpolation.smooth),
                ),
                Actions.run {
                    val current = actor.gameDataProvider.gameDataGl
                    board.onBoardPosAndScaleChanged(current, actor.paletteAutoSelector.action, false)
                    board.onShapesToHighlightStarted(current, shapes, actor.paletteAutoSelector.action)
                },
            ),
        )
    }

    private companion object {
        const val FIND_DURATION = 0.5f
        const val MAX_FIND_SCALE = 20f
    }
}

/**
 * A press found a shape of another colour not coloured yet (it gets that colour). [id] 0: the long
 * click of play chose the colour: the palette takes it, the board shows its shapes, the mode is
 * told and a running long-tap tutorial is done. 1: during the long-tap tutorial the finger went
 * down on such a shape: the tutorial's ring starts closing while it is held.
 */
class LongClickCallback(
    private val actor: BoardGesturesActor,
    private val id: Int,
) : (GameDataGl, ColorIndex) -> Unit {
    override fun invoke(data: GameDataGl, colorIndex: ColorIndex) {
        when (id) {
            0 -> {
                val action = actor.paletteAutoSelector.onLongPressed(colorIndex)
                actor.boardActor.onColorSelectedWithLongTap(data, action)
                actor.currentOrchestrator.onColorSelected()
                actor.tutorialOrchestrator.consumeLongPressed(colorIndex)
            }
            1 -> actor.tutorialOrchestrator.onTouchDown()
            else -> error("no long click step $id")
        }
    }
}

/**
 * The board gestures actor's plain steps, by [id]: a long press that found no shape (0) or no
 * colour (1) is told to the tutorial; 2 the board's new place is drawn.
 */
class LongClickFunction(
    private val actor: BoardGesturesActor,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> actor.tutorialOrchestrator.consumeMissedToLongTap()
            1 -> actor.tutorialOrchestrator.consumeColorNotSelected()
            2 -> actor.boardActor.onBoardPosAndScaleChanged(
                actor.gameDataProvider.gameDataGl, actor.paletteAutoSelector.action, false,
            )
            else -> error("no long click step $id")
        }
    }
}

/** On the GL thread: the board runs its animation back to its initial place. */
class ResetImageRunnable(
    private val actor: BoardGesturesActor,
    private val manually: Boolean,
    private val sendUiEvent: Boolean,
    private val duration: Float,
    private val onCompleted: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        actor.boardActor.addAction(actor.createResetImageAnimation(manually, sendUiEvent, duration, onCompleted))
    }
}

/**
 * Each frame of the reset animation: the board's moved and scaled picture is drawn (the first
 * frame starts the update); a reset the player asked for moves the coloring mode's marks along.
 */
class ResetAnimationUpdate(
    private val started: Ref.BooleanRef,
    private val manually: Boolean,
    private val actor: BoardGesturesActor,
    private val action: PaletteAction,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        val first = !started.element
        started.element = true
        if (manually) actor.currentOrchestrator.onPreBoardTransform()
        actor.boardActor.onBoardPosAndScaleChanged(actor.gameDataProvider.gameDataGl, action, first)
        if (manually) actor.currentOrchestrator.onPostBoardTransform()
    }
}

/**
 * The reset animation's end: the board sits exactly at [targetPos] with [minScale], is drawn
 * there, the zoom's end is told when asked, and [onCompleted] gets true.
 */
class ResetAnimationFinish(
    private val actor: BoardGesturesActor,
    private val action: PaletteAction,
    private val targetPos: CroppedRect,
    private val minScale: Float,
    private val sendUiEvent: Boolean,
    private val onCompleted: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        actor.boardActor.setScale(minScale)
        actor.boardActor.setPosition(targetPos.left, targetPos.bottom)
        actor.boardActor.onBoardPosAndScaleChanged(actor.gameDataProvider.gameDataGl, action, false)
        if (sendUiEvent) actor.uiEventsProducer.sendEvent(ZoomEndEvent)
        onCompleted(true)
    }
}

/** A tapped shape's colouring animation ended (it gets the shape's id): the progress is reported. */
class ShapeColoredCallback(
    private val actor: BoardGesturesActor,
    data: GameDataGl,
    private val color: Int,
    private val isClick: Boolean,
) : (Int) -> Unit {
    override fun invoke(shapeId: Int) {
        actor.onShapeColoringAnimationFinished(ShapeId(shapeId), color, isClick)
    }
}

/**
 * On the GL thread: the coloured shape's particles burst from the tap ([x], [y]): each fades in,
 * flies its way for its lifetime at its speed, fades out over its second half and goes back to the
 * pool.
 */
class ParticleAnimationRunnable(
    private val actor: BoardGesturesActor,
    private val particles: List<BoardGesturesActor.ShapeParticle>,
    private val x: Float,
    private val y: Float,
) : () -> Unit {
    override fun invoke() {
        particles.forEach { particle ->
            val life = particle.aliveTime
            val distance = particle.initialSpeed * life
            particle.image.addAction(
                Actions.sequence(
                    Actions.parallel(
                        Actions.moveBy(particle.direction.x * distance, particle.direction.y * distance, life, Interpolation.pow2Out),
                        Actions.sequence(
                            Actions.fadeIn(life / 2f),
                            Actions.fadeOut(life / 2f),
                        ),
                    ),
                    Actions.run { actor.particlePool.free(particle) },
                ),
            )
        }
    }
}

/** The tap's particles (the comet image), reused; a freed particle leaves the scene. */
class ParticlePool(private val actor: BoardGesturesActor) : Pool<BoardGesturesActor.ShapeParticle>() {
    override fun newObject(): BoardGesturesActor.ShapeParticle =
        BoardGesturesActor.ShapeParticle(Image(actor.textureProvider.comet))

    override fun reset(particle: BoardGesturesActor.ShapeParticle) {
        particle.image.remove()
        particle.image.clearActions()
        particle.elapsedTime = 0f
    }
}

/** On the GL thread after the board's first draw at its place: the good-eye clock starts and [onCompleted] runs. */
class BoardReadyCallback(
    private val id: Int,
    private val actor: BoardGesturesActor,
    private val onCompleted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        actor.goodEyeStruggleDetector.onSceneReady()
        onCompleted()
    }
}
