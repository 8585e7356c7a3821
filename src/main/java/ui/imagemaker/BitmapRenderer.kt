/*
 * Draws a game state's shapes into a square bitmap and encodes bitmaps as PNG bytes. renderBitmap
 * copies the glyph paths by id and fills each shape's path with the color a subclass returns from
 * getShapeColor. When drawing fails it retries at smaller sizes. encodeBitmap rescales a bitmap
 * and compresses it, returning null on error.
 */
package ui.imagemaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.SparseArray
import androidx.core.util.forEach
import app.logging.Logger as Logger2
import app.gamescene.GlyphPathSource
import app.gamescene.interactor.GameLogic
import app.model.ShapeDrawingUnit
import java.io.ByteArrayOutputStream

abstract class BitmapRenderer(val shapesContainer: GlyphPathSource) {
    abstract fun getShapeColor(drawingShape: ShapeDrawingUnit): Int

    /**
     * It tries sizes of 4096, 2048, 1024, 512 and 256 pixels in turn. If the 256 attempt fails,
     * the size drops to 128, the loop ends and null is returned.
     */
    fun renderBitmap(gameState: GameLogic.GameState): Bitmap? {
        val paths = SparseArray<Path>()
        shapesContainer.pathsById.forEach { id, path -> paths.put(id, path) }

        var imageSize = 4096
        // Retry at half the size whenever rendering fails
        while (imageSize >= 256) {
            try {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                val image = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(image)
                val imageWidth = gameState.image.size.width
                val imageHeight = gameState.image.size.height
                // The scale is non-uniform, so the image's width and height each stretch across
                // the whole square. For example, a 1000 by 500 image at 4096 gets factors of 4.096
                // and 8.192.
                canvas.scale(
                    imageSize.toFloat() / imageWidth,
                    imageSize.toFloat() / imageHeight
                )
                gameState.image.shapes
                    .forEach {
                        paint.color = getShapeColor(it)
                        // A shape whose pathId has no copied path is skipped silently.
                        paths[it.pathId]?.also { path ->
                            canvas.drawPath(path, paint)
                        }
                    }
                return image
            } catch (e: Exception) {
                Logger2.i(e)
                e.printStackTrace()
                imageSize /= 2
            } catch (e: OutOfMemoryError) {
                Logger2.i(Exception("${e.message} / imageSize: $imageSize"))
                e.printStackTrace()
                imageSize /= 2
            }
        }
        return null
    }

    companion object {
        /**
         * Output is always size by size, even for a non-square source. It returns null for a
         * recycled bitmap or when scaling or compression throws. PNG is lossless, so quality does
         * not change the bytes.
         */
        fun encodeBitmap(bitmap: Bitmap, size: Int, quality: Int = 90) : ByteArray? {
            return try {
                bitmap
                    .takeIf { it.isRecycled.not() }
                    ?.let { originalBitmap ->
                        Bitmap.createScaledBitmap(originalBitmap, size, size, true)
                            .let { newBitmap ->
                                ByteArrayOutputStream()
                                    .apply {
                                        newBitmap.compress(
                                            Bitmap.CompressFormat.PNG,
                                            quality,
                                            this
                                        )
                                    }.toByteArray()
                            }
                    }
            } catch (e: Exception) {
                Logger2.i(e)
                null
            }
        }
    }
}
