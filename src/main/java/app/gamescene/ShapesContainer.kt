/*
 * Registers shape outlines as Paths under ids counted up from 0 and serves them back as sampled
 * outline points, bounds, touch regions and an id-colored bitmap. colorIndexOf fills the id map
 * and clear empties it. Later lookups go by each shape's pathId, so paths must be registered
 * first.
 */
package app.gamescene

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.support.v4.media.session.MediaSessionCompat
import android.util.SparseArray
import app.gamescene.interactor.ColoringRepository
import app.model.PointF2
import app.model.RectF2
import app.model.ShapeDrawingImage
import kotlinx.coroutines.yield
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

/**
 * Хранит пути фигур и зоны касания игровой сцены.
 */
class ShapesContainer : Purpose {

    /**
     * Holds the next id to hand out. clear resets it to 0, so ids start over after a clear.
     */
    private val nextPathId = AtomicInteger(0)
    private val paths = SparseArray<Path>()
    private val regions = mutableListOf<Region>()

    /**
     * Synchronized so that taking an id and appending its path happen together. Ids only grow,
     * which keeps append's keys ascending.
     */
    @Synchronized
    override fun colorIndexOf(pathData: String): Int {
        val path = MediaSessionCompat.E(pathData)
        val pathId = nextPathId.getAndIncrement()
        paths.append(pathId, path)
        return pathId
    }

    /**
     * Samples a point every step along each contour, from 0 up to but excluding its length. Length
     * 10 with step 3 gives points at 0, 3, 6 and 9. step must be positive, or the loop never ends.
     */
    override fun getSegments(pathId: Int, step: Float): List<PointF2> {
        val segments = mutableListOf<PointF2>()
        val pathMeasure = PathMeasure(paths[pathId], false)
        val pathLength = pathMeasure.length
        val position = FloatArray(2)
        var distance = 0f
        while (distance < pathLength) {
            pathMeasure.getPosTan(distance, position, null)
            segments.add(PointF2(position[0], position[1]))
            distance += step
        }
        while (pathMeasure.nextContour()) {
            val pathLength = pathMeasure.length
            var distance = 0f
            while (distance < pathLength) {
                pathMeasure.getPosTan(distance, position, null)
                segments.add(PointF2(position[0], position[1]))
                distance += step
            }
        }
        return segments
    }

    override suspend fun getBitmapData(
        image: ShapeDrawingImage,
        scale: Float
    ): ColoringRepository.PreviewImage {
        val bitmap = generateShapeMap(image, scale)
        yield()
        val rowBytes = bitmap.rowBytes
        // Height times rowBytes covers every row with its padding. rowBytes is returned so readers
        // can step from row to row.
        val buffer = ByteBuffer.allocate(bitmap.height * rowBytes)
        yield()
        bitmap.copyPixelsToBuffer(buffer)
        val bytes = buffer.array()
        yield()
        return ColoringRepository.PreviewImage(bytes, rowBytes, bitmap.width, bitmap.height)
    }

    override fun clear() {
        nextPathId.set(0)
        paths.clear()
    }

    /**
     * Returns a copy, so the caller's list stays fixed when prepareTouchZones refills regions.
     */
    override fun getClipRegions(): List<Region> = ArrayList(regions)

    override fun getPaletteColor(index: Int): RectF2 {
        val bounds = RectF()
        paths[index]?.computeBounds(bounds, false)
        return RectF2(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    override fun getPathsById(): SparseArray<Path> = paths

    override suspend fun prepareTouchZones(image: ShapeDrawingImage, startIndex: Int) {
        // Region i matches shape startIndex + i. With 5 shapes and startIndex 2, shapes 2 to 4
        // give 3 regions.
        regions.clear()
        regions.addAll(
            image.shapes.drop(startIndex).map {
                yield()
                val path = getPath(it.pathId)
                Region().apply {
                    val bounds = RectF()
                    path?.computeBounds(bounds, true)
                    yield()
                    // Each region is the path clipped to its bounds, truncated to whole pixels.
                    setPath(
                        path,
                        Region(
                            Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()),
                        )
                    )
                }
            }.also { yield() }
        )
    }

    override fun getPath(pathId: Int): Path? = paths[pathId]

    /**
     * Проецирует заполненную целевыми цветами маску на [Bitmap] размером [ShapeDrawingImage.size], делённым на scale
     */
    suspend fun generateShapeMap(
        image: ShapeDrawingImage,
        scale: Float
    ): Bitmap = Bitmap.createBitmap(
        (image.size.x / scale).roundToInt(),
        (image.size.y / scale).roundToInt(),
        Bitmap.Config.ARGB_8888,
    ).apply {
        // Size 1000x800 with scale 2 gives a 500x400 bitmap and a canvas scale of 0.5, so paths
        // stay in image coordinates.
        yield()
        val canvas = Canvas(this)
        val ratio = 1f / scale
        canvas.scale(ratio, ratio)
        val paint = Paint()

        image.shapes.forEach { shape ->
            yield()
            // Each shape is filled with its id as an opaque color, so id 5 becomes 0xFF000005 and
            // pixels give back shape ids.
            paint.color = (shape.id.toInt() or -0x1000000)
            getPath(shape.pathId)?.let { canvas.drawPath(it, paint) }
        }
    }
}
