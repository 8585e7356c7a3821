/*
 * Loads full image bytes by drawing every shape in its target color and encoding the result at no
 * less than 1024 pixels per side.
 */
package ui.imagemaker

import ads.interstitial.adapters.CoroutineUtils
import app.gamescene.GlyphPathSource
import app.gamescene.interactor.GameLogic
import app.image.bytes.BytesLoader
import app.model.ShapeDrawingUnit
import kotlin.math.max

class FullImageMaker(
    shapesContainer: GlyphPathSource,
) : BitmapRenderer(shapesContainer),
    BytesLoader {

    override suspend fun loadBytes(gameState: GameLogic.GameState, size: Int): ByteArray? {
        val bitmap = renderBitmap(gameState)

        return when (bitmap) {
            // max raises small requests, so a size of 512 still yields 1024 by 1024 bytes.
            null -> null
            else -> BitmapRenderer.encodeBitmap(bitmap, max(1024, size))
        }

    }

    override fun getShapeColor(drawingShape: ShapeDrawingUnit): Int {
        return CoroutineUtils.toColorInt(drawingShape.targetColor)
    }
}
