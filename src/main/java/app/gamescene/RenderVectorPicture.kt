/*
 * Records the scene's shapes into an Android Picture, then on the main dispatcher publishes it,
 * queues a frame and launches a background render if none is active.
 */
package app.gamescene

import android.graphics.Paint
import android.graphics.Picture
import app.gamescene.interactor.GameState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun PictureRenderer.renderVectorPicture(scene: GameState) {
    val p = Paint(Paint.ANTI_ALIAS_FLAG)
    val pic = Picture()
    val cnv = pic.beginRecording(scene.image.size.width, scene.image.size.height)

    scene.image.shapes.forEachIndexed { index, shape ->
        val id = if (shape.isTargetColorReached()) shape.pathId else shape.borderId
        val isPreselected = index in 0..1
        // Only unfinished shapes of the selected palette color use the renderer's paint; the rest
        // use the local anti-aliased paint.
        val paintToUse =
            if (scene.selectedPaletteColorNumber == null || shape.colorIndexInPalette != scene.selectedPaletteColorNumber || shape.isTargetColorReached()) {
                p
            } else {
                paint
            }
        // The first two shapes and finished shapes get their target color.
        val setColor = if (!shape.isTargetColorReached() && !isPreselected) {
            shape.currentColor
        } else {
            shape.targetColor
        }
        paintToUse.color = setColor.toColor()
        // Shapes whose path id has no path are skipped.
        shapesContainerUi.getPath(id)?.let { path ->
            cnv.drawPath(path, paintToUse)
        }
        // Yielding after each shape lets cancellation interrupt a long recording.
        yield()
    }

    pic.endRecording()
    withContext(dispatcherProvider.main()) {
        picture = pic
        isStarted = true
        enqueueFrame(null)

        if (!isStarted) return@withContext

        backgroundJob?.let { job ->
            if (job.isActive) return@withContext
        }
        backgroundJob = pictureRenderScope.launch(dispatcherProvider.default()) {
            renderBackground(this@renderVectorPicture)
        }
    }
}
