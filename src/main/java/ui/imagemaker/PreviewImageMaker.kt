/*
 * Draws shapes in their current colors and passes a 512-pixel PNG to a callback.
 */
package ui.imagemaker

import ads.interstitial.adapters.CoroutineUtils
import app.gamescene.GlyphPathSource
import app.gamescene.interactor.GameLogic
import app.image.bytes.BytesProcessor
import app.model.ShapeDrawingUnit

class PreviewImageMaker(
    shapesContainer: GlyphPathSource,
) : BitmapRenderer(shapesContainer), BytesProcessor {

    override suspend fun processBytes(
        gameState: GameLogic.GameState,
        block: suspend (ByteArray?) -> Unit
    ) {
        // The callback always runs and receives null when rendering or encoding fails.
        renderBitmap(gameState)
            ?.let { BitmapRenderer.encodeBitmap(it, 512) }
            .also {
                block(it)
            }

    }

    override fun getShapeColor(drawingShape: ShapeDrawingUnit): Int {
        return CoroutineUtils.toColorInt(drawingShape.currentColor)
    }
}
