/*
 * Builds the drawing points for every shape of an image by running one points processor per shape
 * against a shared block of native image data, and collects the results into a
 * ShapeProcessingResult. process first registers the bitmap data with Native to get a pointer. It
 * then feeds that pointer to the same points processor for each shape, and releases the pointer in
 * a finally block. Afterwards it logs the timing counters the processor built up, along with
 * per-zoom-level point totals.
 */
package com.garvolor.colorbynumber.domain.data.processor

import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.ShapeDrawingZoomLevel
import com.garvolor.colorbynumber.domain.model.ShapeProcessingModel
import com.garvolor.colorbynumber.domain.model.ShapeProcessingResult
import com.garvolor.colorbynumber.domain.utils.GameLayoutCalculator
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.domain.model.ImageNumbersInfo
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.yield

class ShapeDrawingPathProcessorFast @Inject constructor(
    private val shapeDrawingPointsProcessorProvider: Provider<ShapeDrawingPointsProcessorFast>,
    private val gameLayoutCalculator: GameLayoutCalculator,
) {
    /**
     * Holds, per zoom level index, the running total of points over every shape handled by this
     * instance; it is only ever added to in the shown code.
     */
    private val pointCounts = mutableListOf<Int>()

    /**
     * Grows pointCounts with zeros until index i exists, then adds that level's size, so shapes
     * may return different numbers of levels; e.g. sizes [5,7] then [3,4,2] give [8,11,2].
     */
    private fun accumulateCounts(zoomLevels: List<ShapeDrawingZoomLevel>) {
        for ((i, zoomLevel) in zoomLevels.withIndex()) {
            while (pointCounts.size <= i) pointCounts.add(0)
            pointCounts[i] += zoomLevel.points.size
        }
    }

    suspend fun process(
        shapesContainer: IShapesContainer,
        imageNumbersInfo: ImageNumbersInfo,
    ): ShapeProcessingResult {

        // The !! throws a NullPointerException if the container returns no bitmap data, before any
        // native memory is set up.
        val bitmapData = shapesContainer.getBitmapData(imageNumbersInfo, 8f)!!
        val imgDataPointer = Native.setImgData(
            imageNumbersInfo.size.width,
            imageNumbersInfo.size.height,
            bitmapData.rowBytes,
            bitmapData.width,
            bitmapData.height,
            bitmapData.bytes
        )
        val minimumDistanceBetweenPoints = gameLayoutCalculator.getMinimumDistanceBetweenNumbers()
        val minessScale = gameLayoutCalculator.getMinimumImageScale(
            imageNumbersInfo.size.width,
            imageNumbersInfo.size.height
        )
        val scale = SHAPE_PROCESSING_DEFAULT_SCALE

        val shapes = mutableListOf<ShapeProcessingModel>()

        // One processor instance is fetched and reused for all shapes, so its AtomicLong timers
        // add up across the whole image and can be logged once below.
        val shapeDrawingPointsProcessor = shapeDrawingPointsProcessorProvider.get()
        try {
            for (shape in imageNumbersInfo.shapes) {
                val zoomLevels = shapeDrawingPointsProcessor.process(
                    imgDataPointer = imgDataPointer,
                    pathId = shape.pathId,
                    minDistance = minimumDistanceBetweenPoints,
                    minScale = minessScale,
                    maxScale = scale,
                    shapeId = shape.shapeId.value,
                    intermediateLevelsCount = SHAPE_PROCESSING_INTERPOLATE_LEVELS_COUNT,
                    shapesContainer = shapesContainer
                )
                // Lets the coroutine be cancelled or share its thread between shapes; cancellation
                // here still reaches the finally cleanup.
                yield()

                accumulateCounts(zoomLevels)

                shapes.add(ShapeProcessingModel(id = shape.shapeId, levels = zoomLevels))
            }
        } finally {
            // native image data must be released even if processing fails
            Native.cleanup(imgDataPointer)
        }

        yield()

        // Each timer is divided by 1,000,000 and printed with an ms suffix.
        val shapeDrawingPointsProcessorFast = shapeDrawingPointsProcessor
        Logger.instance.d(
            "Startup-Processing: [ShapeDrawingPathProcessorFast].bezierTm:${shapeDrawingPointsProcessorFast.bezierTm.get() / 1000000}ms"
        )
        Logger.instance.d(
            "Startup-Processing: [ShapeDrawingPathProcessorFast].bezierCopyTm:${shapeDrawingPointsProcessorFast.bezierCopyTm.get() / 1000000}ms"
        )
        Logger.instance.d(
            "Startup-Processing: [ShapeDrawingPathProcessorFast].boundsTm:${shapeDrawingPointsProcessorFast.boundsTm.get() / 1000000}ms"
        )
        Logger.instance.d(
            "Startup-Processing: [ShapeDrawingPathProcessorFast].nativeProcessTm:${shapeDrawingPointsProcessorFast.nativeProcessTm.get() / 1000000}ms"
        )
        Logger.instance.d(
            "Startup-Processing: [ShapeDrawingPathProcessorFast].nativeConvertTm:${shapeDrawingPointsProcessorFast.nativeConvertTm.get() / 1000000}ms"
        )
        Logger.instance.d(
            "Startup-Processing: [ShapeDrawingPathProcessorFast].javaProcessTm:${shapeDrawingPointsProcessorFast.javaProcessTm.get() / 1000000}ms"
        )

        // The average per shape divides by the total shape count, not by the number of shapes that
        // actually had level i.
        for (i in pointCounts.indices) {
            Logger.instance.d(
                "Startup-Processing: [ShapeDrawingPathProcessorFast].pointCount:total/${pointCounts[i]},total/shape/${pointCounts[i].toFloat() / imageNumbersInfo.shapes.size}"
            )
        }
        return ShapeProcessingResult(shapes)
    }

    companion object {
        private const val SHAPE_PROCESSING_DEFAULT_SCALE = 1f
        private const val SHAPE_PROCESSING_INTERPOLATE_LEVELS_COUNT = 3
    }
}
