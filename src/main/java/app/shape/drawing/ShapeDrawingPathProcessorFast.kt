/*
 * Copies a rendered preview of the image into a native buffer, then asks a ShapeDrawingProcessor
 * for zoom-level points for each eligible shape, freeing the native handle afterwards. Timing
 * tasks wrap the buffer copy and the processing loop. After the loop, the processor's timing marks
 * and the point totals per level are logged. levelPointCounts is instance state that keeps
 * accumulating across calls to process, so benchmark totals grow if one instance handles several
 * images.
 */
package app.shape.drawing

import app.domain.device.BackgroundTaskRunner
import app.domain.device.BackgroundTaskRunner.TaskHandle
import app.domain.device.ViewportHeightCalculator
import app.gamescene.interactor.ColoringRepository
import app.logging.Logger as Logger2
import app.model.ShapeDrawingImage
import app.model.ShapeDrawingZoomLevel
import app.model.ShapeProcessingModel
import app.model.ShapeProcessingResult
import app.settings.GalleryModule
import app.util.Provider2
import com.garvolor.colorbynumber.domain.data.processor.Native
import kotlinx.coroutines.yield

class ShapeDrawingPathProcessorFast(

    val perfMonitor: BackgroundTaskRunner,
    val shapeDrawingPointsProcessorFast: Provider2<ShapeDrawingProcessor>,
    val gameLayoutCalculator: ViewportHeightCalculator
) {

    /**
     * Running point totals per zoom-level index. The list is never cleared, so it sums over every
     * process call on this instance.
     */
    val levelPointCounts = ArrayList<Int>()

    /**
     * Tags a perf task with the image's id, size and shape count.
     */
    fun TaskHandle.addAttributes(image: ShapeDrawingImage) {
        onResult("image_id", image.id.toString())
        onResult("image_size", image.size.toString())
        onResult("image_shapes", image.shapes.size.toString())
    }

    /**
     * Grows the list with zeros until index i exists, then adds level i's point count. For
     * example, levels of 10 and 4 points on an empty list give [10, 4], and a second call with the
     * same levels gives [20, 8].
     */
    fun countLevelPoints(levels: List<ShapeDrawingZoomLevel>) {
        for (index in levels.indices) {
            if (levelPointCounts.size <= index) levelPointCounts.add(0)
            levelPointCounts[index] += levels[index].points.size
        }
    }

    suspend fun process(coloringRepository: ColoringRepository, image: ShapeDrawingImage): ShapeProcessingResult {
        val preProcessingTask =
            perfMonitor.startTask("ShapeDrawingPathProcessorFast | copy bitmap buffer to native") { addAttributes(image) }
        // The preview is rendered at factor 8f. Its pixels and dimensions go to native code, which
        // returns the handle id that buildPoints uses and that the finally block frees.
        val imgData = coloringRepository.renderPreview(image, 8f)
        val id = Native.setImgData(
            image.size.width, image.size.height, imgData.width, imgData.height, imgData.density,
            imgData.bytes
        )
        preProcessingTask.stop()

        val processingTask =
            perfMonitor.startTask("ShapeDrawingPathProcessorFast | processing time") { addAttributes(image) }
        // vh is half the available height on tablets and three quarters of it elsewhere. For
        // example, an available height of 1000 gives 500 or 750.
        val vh =
            (if (gameLayoutCalculator.deviceRepository.deviceType === GalleryModule.DeviceType.TABLET) gameLayoutCalculator.availableHeight * 0.5f else gameLayoutCalculator.availableHeight * 0.75f)
        // ih is the image's smaller side, and scale maps it onto the available height. For
        // example, an available height of 1200 with a smaller side of 600 gives a scale of 2.
        val ih = if (image.size.width < image.size.height) image.size.width else image.size.height
        val scale: Float = gameLayoutCalculator.availableHeight / ih
        val flattenRecSize = 1.0f
        val lvlStep: Int = 3
        val result = ArrayList<ShapeProcessingModel>()
        val processed: ShapeDrawingProcessor = shapeDrawingPointsProcessorFast.get()
        try {
            for (shape in image.shapes) {
                // Shapes with a negative palette index, or with an id below 2, get no points and
                // are left out of the result.
                if (shape.colorIndexInPalette < 0 || shape.id < 2) continue
                val levels: List<ShapeDrawingZoomLevel> = processed.buildPoints(
                    id, shape.pathId, vh, scale, flattenRecSize, shape.id,
                    lvlStep, coloringRepository
                )
                // Yielding between shapes lets cancellation and other coroutines run during a long
                // loop.
                yield()
                countLevelPoints(levels)
                result.add(ShapeProcessingModel(shape.id, levels))
            }
        } finally {
            // The native handle is released even if buildPoints throws or the coroutine is
            // cancelled.
            Native.cleanup(id)
        }
        processingTask.stop()
        yield()
        // Timings are kept in nanoseconds; logged in milliseconds
        val perfLine = StringBuilder("ShapeDrawingPointsProcessorFast: ")
            .append("bezier: ")
            .append(processed.startMark.get() / 1000000)
            .append(", ").append("bezierCopy: ")
            .append(processed.pointsMark.get() / 1000000)
            .append(", ").append("bounds: ")
            .append(processed.layoutMark.get() / 1000000)
            .append(", ").append("nativeProcess: ")
            .append(processed.doneMark.get() / 1000000)
            .append(", ").append("nativeConvert: ")
            .append(processed.reserveMark.get() / 1000000)
            .append(", ").append("javaProcess: ")
            .append(processed.spareMark.get() / 1000000)
            .toString()
        Logger2.log(perfLine)
        // Each level's average divides its total by the shape count minus two.
        for (ii in levelPointCounts.indices) Logger2.logWithTag(
            "===Benchmark===", levelPointCounts[ii].toString() + " points at lvl "
                    + ii + " avg: " +
                    levelPointCounts[ii].toFloat() / (image.shapes.size - 2)
        )
        return ShapeProcessingResult(result)
    }

}
