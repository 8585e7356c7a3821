/*
 * Draws the picture on a white background canvas while holding the render mutex, stretching it to
 * a square target size. It then posts the canvas and requests a render.
 */
package app.gamescene

import android.graphics.Color
import kotlinx.coroutines.sync.withLock
import kotlin.math.max

internal suspend fun renderBackground(pictureRenderer: PictureRenderer) {
    // Holding the mutex keeps this draw from overlapping other work guarded by the same
    // renderMutex.
    pictureRenderer.renderMutex.withLock {
        val glSurface = pictureRenderer.surfaceView
        val backgroundRenderer = glSurface?.getBackgroundRenderer() ?: return@withLock
        // If the canvas can't be locked, the renderer is told and nothing is drawn.
        val canvas = backgroundRenderer.lockCanvas() ?: run {
            PictureRenderer.onCanvasLockFailed(pictureRenderer)
            return@withLock
        }
        val ctx = canvas.canvas
        val canvasW = canvas.width
        val canvasH = canvas.height
        ctx.drawColor(Color.WHITE)

        val pw = pictureRenderer.picture!!.width.toFloat()
        val ph = pictureRenderer.picture!!.height.toFloat()
        val half = 1.5f
        // Both axes scale to the same target size. For example, a 1080x1920 canvas gives 1280, so
        // a 640x320 picture scales by 2 and 4.
        val maxCanvasDim = max(canvasW, canvasH) / half
        val scaleX = maxCanvasDim / pw
        val scaleY = maxCanvasDim / ph
        ctx.scale(scaleX, scaleY)

        // The offset is in picture units because the translate follows the scale: a 640-wide
        // picture shifts by 160, which is 320 pixels at scale 2.
        val shiftX = (pw * half - pw) / 2f
        val shiftY = (ph * half - ph) / 2f
        ctx.translate(shiftX, shiftY)
        ctx.drawPicture(pictureRenderer.picture!!)

        backgroundRenderer.postCanvas(ctx, null, canvas.surface)
        backgroundRenderer.glPoster.requestRender2()
    }
}
