/*
 * Turns one palette color's segments into weighted points for each zoom level through Native.
 * buildPoints derives the scales, reads segments and a rectangle from the ColoringRepository, and
 * loads the segments into the native buffer for shapeCorners. It then runs Native.process with a
 * ZoomScaleCallback, and each level the native side reports becomes a list entry that its
 * PointCollector fills. The TimeTracker binds a counter after each stage.
 */
package app.shape.drawing

import app.domain.device.TimeTracker
import app.gamescene.interactor.ColoringRepository
import app.model.PointF2
import app.model.ShapeDrawingZoomLevel
import app.model.WeightedPoint
import com.garvolor.colorbynumber.domain.data.processor.Native
import kotlinx.coroutines.yield
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlin.math.pow

class ShapeDrawingProcessor(
    private val tmLogger: TimeTracker
) {

    /**
     * Counters passed to tmLogger.bindCounter as buildPoints finishes each stage.
     */
    private var startMark = AtomicLong(0)
    private var pointsMark = AtomicLong(0)
    private var layoutMark = AtomicLong(0)
    private var doneMark = AtomicLong(0)
    private var reserveMark = AtomicLong(0)
    private var spareMark = AtomicLong(0)

    suspend fun buildPoints(
        shapeCorners: Long,
        colorIndex: Int,
        canvasWidth: Float,
        minScale: Float,
        maxScale: Float,
        shapeFillColor: Long,
        scaleLevels: Int,
        coloringRepo: ColoringRepository
    ): List<ShapeDrawingZoomLevel> {

        // geometric zoom steps strictly between minScale and maxScale
        val allScales = (maxScale / minScale).toDouble().pow(1.0 / (scaleLevels + 1)).toFloat().let {
            // With min 1, max 16 and 3 levels, the ratio is 2, giving 2, 4 and 8; zero or negative
            // levels give an empty list.
            generateSequence(minScale * it) { prev -> prev * it }.take(scaleLevels.coerceAtLeast(0)).toList()
        }

        val smooth = 15f

        tmLogger.start()
        // yield between the heavy steps lets the coroutine be cancelled or give way to other work.
        yield()
        val segments = coloringRepo.getSegments(colorIndex, smooth)
        tmLogger.bindCounter(startMark)
        yield()

        val rect = coloringRepo.getPaletteColor(colorIndex)

        val wscale = canvasWidth / 8f
        // The line width is a fortieth of the rectangle's shorter side, so a 200×120 rectangle
        // gives 3.
        val lineWidth = min(rect.width, rect.height) / 40

        tmLogger.bindCounter(layoutMark)
        yield()

        // Clearing first keeps points from an earlier run on the same handle out of this one.
        Native.clearBezierPoints(shapeCorners)
        segments.forEach { seg ->
            Native.addBezierPoint(shapeCorners, seg.x, seg.y)
        }

        tmLogger.bindCounter(pointsMark)
        yield()

        val res = LinkedList<ShapeDrawingZoomLevel>()

        Native.process(
            shapeCorners, shapeFillColor, canvasWidth,
            wscale, lineWidth,
            rect.left, rect.right, rect.top, rect.bottom,
            ZoomScaleCallback(res),
            allScales.toFloatArray()
        )
        tmLogger.bindCounter(doneMark)

        return res
    }

    /**
     * Each onScale appends a level and returns a collector bound to that level's own list, so res
     * keeps the levels in callback order.
     */
    internal class ZoomScaleCallback(val res: LinkedList<ShapeDrawingZoomLevel>) : Native.JNIZoomLevelCallback {
        override fun onScale(scaleLevel: Float): Native.JNIShapeDrawingPointCallback {
            val points = mutableListOf<WeightedPoint>()
            res += ShapeDrawingZoomLevel(scaleLevel, points)
            return PointCollector(points)
        }

        class PointCollector(val points: MutableList<WeightedPoint>) : Native.JNIShapeDrawingPointCallback {
            override fun onData(x: Float, y: Float, weight: Float) {
                points += WeightedPoint(PointF2(x, y), weight)
            }
        }
    }


}
