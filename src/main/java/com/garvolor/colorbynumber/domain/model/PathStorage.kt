package com.garvolor.colorbynumber.domain.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.Region
import android.util.SparseArray
import androidx.core.graphics.PathParser
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import kotlinx.coroutines.yield

/**
 * The shapes' paths of the picture being prepared or colored, kept by [PathId], and the shapes'
 * touch regions in picture pixels. The [IShapesContainer] of the game data.
 */
class PathStorage : IShapesContainer {

    /** Ids are handed out in order from 0; [clear] starts them again. */
    private val nextPathId = AtomicInteger(0)
    private val paths = SparseArray<Path>()

    @Volatile
    override var touchZones: List<Pair<ShapeId, Region>> = emptyList()
        private set

    @Synchronized
    override fun clear() {
        nextPathId.set(0)
        paths.clear()
    }

    /** Parses SVG path data and keeps the path under a new id. */
    @Synchronized
    override fun genPathFromPathData(pathData: String): PathId {
        val path = PathParser.createPathFromPathData(pathData)
        val pathId = nextPathId.getAndIncrement()
        paths.append(pathId, path)
        return PathId(pathId)
    }

    override fun getPath(pathId: PathId): Path? = paths[pathId.value]

    /** The bounds of the path with this id; an unknown id gives an all-zero rect. */
    override fun computeBounds(pathId: PathId): RectF {
        val bounds = android.graphics.RectF()
        getPath(pathId)?.computeBounds(bounds, true)
        return RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /** Each shape's region is its path clipped to its bounds, truncated to whole pixels. */
    override suspend fun prepareTouchZones(shapes: List<IShapesContainer.Shape>) {
        touchZones = shapes.map { shape ->
            yield()
            val path = getPath(shape.pathId)
            val bounds = android.graphics.RectF()
            path?.computeBounds(bounds, true)
            val region = Region()
            if (path != null) {
                region.setPath(
                    path,
                    Region(Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())),
                )
            }
            shape.id to region
        }
    }

    /** Samples every contour of the path at steps of [bezierPointsDensity] along its length. */
    override fun getBezierPoints(pathId: PathId, bezierPointsDensity: Float): List<PointF> {
        val points = mutableListOf<PointF>()
        val path = getPath(pathId) ?: return points
        val pathMeasure = PathMeasure(path, false)
        val position = FloatArray(2)
        do {
            val pathLength = pathMeasure.length
            var distance = 0f
            while (distance < pathLength) {
                pathMeasure.getPosTan(distance, position, null)
                points.add(PointF(position[0], position[1]))
                distance += bezierPointsDensity
            }
        } while (pathMeasure.nextContour())
        return points
    }

    /**
     * The shape map: the picture drawn at 1/[shapeMapScale] size with each shape filled in the
     * colour 0xFF000000 or its id, so a pixel tells which shape covers it.
     */
    override suspend fun getBitmapData(
        imageNumbersInfo: ImageNumbersInfo,
        shapeMapScale: Float,
    ): IShapesContainer.BitmapData? {
        val bitmap = Bitmap.createBitmap(
            (imageNumbersInfo.size.width / shapeMapScale).roundToInt(),
            (imageNumbersInfo.size.height / shapeMapScale).roundToInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        val ratio = 1f / shapeMapScale
        canvas.scale(ratio, ratio)
        val paint = Paint()
        imageNumbersInfo.shapes.forEach { shape ->
            yield()
            paint.color = shape.shapeId.value or -0x1000000
            getPath(shape.pathId)?.let { canvas.drawPath(it, paint) }
        }
        yield()
        val rowBytes = bitmap.rowBytes
        val buffer = ByteBuffer.allocate(bitmap.height * rowBytes)
        bitmap.copyPixelsToBuffer(buffer)
        return IShapesContainer.BitmapData(buffer.array(), rowBytes, bitmap.width, bitmap.height)
    }
}
