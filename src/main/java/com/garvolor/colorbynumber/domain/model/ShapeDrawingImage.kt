/*
 * Holds the shapes, current colors and palette of one image being drawn. It splits the paint
 * shapes into foreground and background sets keyed by shape id, and lets callers wait on an
 * attached image-numbers job. The job must be attached with setProcessImageNumbersJob, or carried
 * over through copy, before awaitProcessImageNumbersResult is called.
 */
package com.garvolor.colorbynumber.domain.model

import java.util.SortedSet

class ShapeDrawingImage(
    val id: Long,

    val size: Size,

    val clearShapesMode: Boolean,

    val paintShapes: SortedSet<IPaintShapeDrawingUnit>,

    val paintShapesCurrentColors: CurrentColorContainer,

    val outlineShapes: List<OutlineShapeDrawingUnit>,

    val bgShapes: List<BgShapeDrawingUnit>,

    val bgImagePath: String?,

    val palette: ColorPalette,
) {

    fun interface IImageNumbersJob {
        fun onResult(callback: (Result<Unit>) -> Unit)
    }

    private var processImageNumbersJob: IImageNumbersJob? = null

    fun awaitProcessImageNumbersResult(
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // If no job was attached, the !! throws NullPointerException. The Result is unwrapped, so
        // callers get either onSuccess or onFailure.
        processImageNumbersJob!!.onResult { result ->
            result.fold(
                onSuccess = { onSuccess() },
                onFailure = { onFailure(it) }
            )
        }
    }

    /**
     * Computed once at construction. The new set compares only shapeId, so when two shapes share
     * an id only the first is kept.
     */
    val paintShapesToPaint = paintShapes.filterIsInstance<IPaintShapeDrawingUnit.Shape>()
        .toSortedSet(compareBy { it.shapeId })

    val paintShapesToPaintBg = paintShapes.filterIsInstance<IPaintShapeDrawingUnit.BgShape>()
        .toSortedSet(compareBy { it.shapeId })

    val paintShapesToPaintSet = paintShapesToPaint.associateBy { it.shapeId }

    fun setProcessImageNumbersJob(imageNumbersJob: IImageNumbersJob) {
        processImageNumbersJob = imageNumbersJob
    }

    fun copy(): ShapeDrawingImage {
        val currentColors = CurrentColorContainer()
        currentColors.copyFrom(paintShapesCurrentColors)
        // Colors go into a fresh container, so the copy doesn't share the original's container
        // instance. Shapes, lists and palette are shared by reference, and the copy builds its
        // derived sets again.
        val image = ShapeDrawingImage(
            id = this.id,

            size = this.size,

            clearShapesMode = this.clearShapesMode,

            paintShapes = paintShapes,

            paintShapesCurrentColors = currentColors,

            outlineShapes = this.outlineShapes,

            bgShapes = this.bgShapes,

            bgImagePath = this.bgImagePath,

            palette = this.palette
        )

        image.processImageNumbersJob = this.processImageNumbersJob

        return image
    }
}
