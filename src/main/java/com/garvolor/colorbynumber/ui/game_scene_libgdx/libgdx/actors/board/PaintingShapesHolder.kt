package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import android.os.SystemClock
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapePaintInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintBgLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintFrontLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintInfoProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.Point2
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import kotlin.math.max
import kotlin.math.sqrt

/** Told once a draw of the board's game data has finished. */
fun interface OnGameDataDrawnListener {
    fun onGameDataDrawn()
}

/** The board, told when the shapes being painted change (an animation ended), to draw again. */
interface IPaintingShapesListener {
    fun onPaintingShapesChanged(gameData: GameDataGl, onGameDataDrawn: OnGameDataDrawnListener)
}

/**
 * The shapes being painted on the board: each coloured shape fills with its colour as a circle
 * growing from the tap (a fraction of the picture; the shape's centre without a tap) until it
 * covers the shape, over [PAINT_DURATION_MS]. It feeds the painting layers' shader
 * ([ShapesPaintInfoProvider]); shapes waiting to be revealed are kept apart. When a shape's
 * circle is full it leaves the set: the board (the painting layers' parent, an
 * [IPaintingShapesListener]) draws again, then the shape's done callbacks run with its id.
 */
class PaintingShapesHolder(
    private val objectsPool: ObjectsPool,
    private val gameDataProvider: IGameDataProvider,
    private val shapesPaintBgLayerActor: ShapesPaintBgLayerActor,
    private val shapesPaintFrontLayerActor: ShapesPaintFrontLayerActor,
) : ShapesPaintInfoProvider {

    private class Painting(
        val shapeId: ShapeId,
        val point: Point2,
        val fullRadius: Float,
        val textureColor: FloatArray,
        val drawColor: FloatArray,
        val startTime: Long,
    )

    private val painting = LinkedHashMap<ShapeId, Painting>()
    private val awaiting = LinkedHashSet<ShapeId>()
    private val onDone = HashMap<ShapeId, MutableList<(Int) -> Unit>>()

    init {
        shapesPaintBgLayerActor.setShapesPaintInfoProvider(this)
        shapesPaintFrontLayerActor.setShapesPaintInfoProvider(this)
    }

    /**
     * Starts painting [shapesToPaint] from [panelClickPercentage]; returns whether any new
     * painting started (the board then draws a pass without it first).
     */
    @Synchronized
    fun addShapesToPaint(
        shapesToPaint: List<ShapeId>,
        panelClickPercentage: Point2?,
        gameData: GameDataGl,
    ): Boolean {
        if (shapesToPaint.isEmpty()) return false
        val width = gameData.size.width.toFloat()
        val height = gameData.size.height.toFloat()
        val now = SystemClock.uptimeMillis()
        var started = false
        for (shapeId in shapesToPaint) {
            val shape = gameData.shapeDrawingImage.paintShapesToPaintSet[shapeId] ?: continue
            awaiting.remove(shapeId)
            val bounds = shape.pathInfo.shapeBounds
            // Fractions of the picture, y up (the click point arrives so).
            val point = panelClickPercentage
                ?: Point2(bounds.centerX() / width, 1f - bounds.centerY() / height)
            val left = bounds.left / width
            val right = bounds.right / width
            val top = 1f - bounds.top / height
            val bottom = 1f - bounds.bottom / height
            // The circle is full once it reaches the shape's farthest corner from the start point.
            val dx = max(point.x - left, right - point.x)
            val dy = max(point.y - bottom, top - point.y)
            painting[shapeId] = Painting(
                shapeId, point, sqrt(dx * dx + dy * dy), shape.textureColorArray, shape.drawColorArray, now,
            )
            started = true
        }
        return started
    }

    /** [shapeId] waits to be revealed (it is not painted until it is added to paint). */
    @Synchronized
    fun addShapeToAwaitList(gameData: GameDataGl, shapeId: ShapeId) {
        if (gameData.shapeDrawingImage.paintShapesToPaintSet.containsKey(shapeId)) awaiting.add(shapeId)
    }

    /** [callback] gets [shapeId]'s id once its painting is done (at once when it is not painting). */
    fun addOnShapeAnimationDone(shapeId: ShapeId, callback: (Int) -> Unit) {
        val runNow = synchronized(this) {
            if (painting.containsKey(shapeId)) {
                onDone.getOrPut(shapeId) { mutableListOf() }.add(callback)
                false
            } else {
                true
            }
        }
        if (runNow) callback(shapeId.value)
    }

    fun hasSomethingToDraw(): Boolean = getPaintingShapes().isNotEmpty()

    /** The shapes painting now; those whose painting is over leave the set here. */
    fun getPaintingShapes(): Set<ShapeId> {
        val finished = synchronized(this) {
            val now = SystemClock.uptimeMillis()
            painting.values.filter { now - it.startTime >= PAINT_DURATION_MS }.map { it.shapeId }
                .onEach { painting.remove(it) }
        }
        if (finished.isNotEmpty()) onPaintingFinished(finished)
        return synchronized(this) { painting.keys.toSet() }
    }

    @Synchronized
    fun getPaintingShapesForBoard(): Set<ShapeId> = painting.keys.toSet()

    @Synchronized
    fun getPaintingShapesForBoardAwait(): Set<ShapeId> = awaiting.toSet()

    /**
     * The shapes past half of their painting (their numbers go), each with the share of its
     * painting time left (below 0.5).
     */
    @Synchronized
    fun getPaintingShapesWithHalfRemainingTime(): Map<ShapeId, Float> {
        val now = SystemClock.uptimeMillis()
        return painting.values.mapNotNull { shape ->
            val left = 1f - (now - shape.startTime).toFloat() / PAINT_DURATION_MS
            if (left <= 0.5f) shape.shapeId to left.coerceAtLeast(0f) else null
        }.toMap()
    }

    override val paintingShapesInfo: Set<ShapePaintInfo>
        @Synchronized get() {
            val now = SystemClock.uptimeMillis()
            return painting.values.mapTo(LinkedHashSet()) { shape ->
                val progress = ((now - shape.startTime).toFloat() / PAINT_DURATION_MS).coerceIn(0f, 1f)
                ShapePaintInfo(
                    shape.shapeId, shape.point, shape.fullRadius * progress, shape.textureColor, shape.drawColor, true,
                )
            }
        }

    private fun onPaintingFinished(shapes: List<ShapeId>) {
        val board = shapesPaintBgLayerActor.parent as? IPaintingShapesListener
        val done = {
            shapes.forEach { shapeId ->
                val callbacks = synchronized(this) { onDone.remove(shapeId) }.orEmpty()
                callbacks.forEach { it(shapeId.value) }
            }
        }
        if (board == null || !gameDataProvider.isGameDataInitialized) {
            done()
        } else {
            board.onPaintingShapesChanged(gameDataProvider.gameDataGl) { done() }
        }
    }

    private companion object {
        const val PAINT_DURATION_MS = 600L
    }
}
