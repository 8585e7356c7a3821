/*
 * Turns one shape's path into a list of zoom levels of drawing points, with the point placement
 * itself done in Native. process works out the intermediate scales between minScale and maxScale.
 * It then loads the path's bezier points into the native image data and runs the native processor,
 * which reports each level through a ZoomLevelCollector. The timing of each step is added to the
 * public AtomicLong counters, which the caller reads after processing all shapes.
 */
package com.garvolor.colorbynumber.domain.data.processor

import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.PathId
import com.garvolor.colorbynumber.domain.model.ShapeDrawingZoomLevel
import com.garvolor.colorbynumber.domain.utils.IShapeBitmapDrawer
import com.garvolor.colorbynumber.domain.utils.ITmLogger
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.yield

class ShapeDrawingPointsProcessorFast @Inject constructor(
    private val tmLogger: ITmLogger,
    bitmapDrawer: IShapeBitmapDrawer,
) {
    /**
     * These counters build up over every process call on this instance and are never reset here.
     */
    var bezierTm = AtomicLong(0L)
    var bezierCopyTm = AtomicLong(0L)
    var boundsTm = AtomicLong(0L)
    var nativeProcessTm = AtomicLong(0L)
    var nativeConvertTm = AtomicLong(0L)
    var javaProcessTm = AtomicLong(0L)
    suspend fun process(
        imgDataPointer: Long,
        pathId: PathId,
        minDistance: Float,
        minScale: Float,
        maxScale: Float,
        shapeId:Int,
        intermediateLevelsCount: Int,

        shapesContainer: IShapesContainer,

        ): MutableList<ShapeDrawingZoomLevel> {

        // factor between consecutive zoom levels, spread logarithmically from minScale to maxScale
        val kIntermediateLevelsCount =
            Math.pow((maxScale / minScale).toDouble(), 1.0 / (intermediateLevelsCount + 1)).toFloat()

        // Only the scales strictly between the two ends are kept; e.g. minScale 0.25, maxScale 1
        // and a count of 3 give a factor of 4^(1/4), about 1.414, and levels of about 0.354, 0.5
        // and 0.707.
        val levels = mutableListOf<Float>()
        var currentScale = minScale
        for (i in 0 until intermediateLevelsCount) {
            currentScale *= kIntermediateLevelsCount
            levels.add(currentScale)
        }

        tmLogger.begin()
        yield()

        val bezierPointsSource = shapesContainer.getBezierPoints(pathId, 15f)
        tmLogger.tick(bezierTm)
        yield()
        val bounds = shapesContainer.computeBounds(pathId)
        // The shorter side of the path bounds; a 200 by 120 box gives 120 and a scan tile size of
        // 3.
        val Svg__AdaptiveViewportSize =
            min(bounds.width(), bounds.height())
        val minimumDistanceBetweenPointsUnscaled =
            minDistance / 8f

        val scanTileSizeUnscaled = Svg__AdaptiveViewportSize / 40

        tmLogger.tick(boundsTm)
        yield()
        // The native image data is shared by all shapes, so the previous shape's bezier points are
        // cleared before this shape's points are added.
        Native.clearBezierPoints(imgDataPointer)


        for (p in bezierPointsSource) {
            Native.addBezierPoint(imgDataPointer, p.x, p.y)
        }

        tmLogger.tick(bezierCopyTm)
        yield()

        // The collector fills this list as the native call runs, and the same list is returned as
        // the result.
        val samplesDirect = LinkedList<ShapeDrawingZoomLevel>()

        Native.process(imgDataPointer, shapeId.toLong(),
            minDistance,
            minimumDistanceBetweenPointsUnscaled,
            scanTileSizeUnscaled,
            bounds.left, bounds.right, bounds.top, bounds.bottom,
            ZoomLevelCollector(samplesDirect),
            levels.toFloatArray()
        )
        tmLogger.tick(nativeProcessTm)

        return samplesDirect
    }


}
