package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.garvolor.colorbynumber.domain.model.BgShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.PathId
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.logger.Logger
import java.io.ByteArrayOutputStream

/**
 * The common renderer of the game's image makers (preview, completed, grayscale): draws a picture's
 * [GameData] onto a square android.graphics bitmap (background, background shapes, then every paint
 * shape in the colour the subclass picks for it) and encodes bitmaps as PNG.
 */
abstract class BaseImageMaker(
    protected val dispatchers: IDispatchers,
    protected val gameDataProvider: IGameDataProvider,
) {

    /** The colour a paint shape is drawn in. */
    abstract fun getShapeColor(shapeDrawingUnit: ShapeDrawingUnit): ColorValue

    /** The colour a background shape is drawn in; null leaves it out. */
    abstract fun getBgShapeColorForPreparing(shapeDrawingUnit: BgShapeDrawingUnit): ColorValue?

    /**
     * Whether this maker draws the picture as it is to be coloured: every paint shape is then a
     * [ShapeWithTargetColor], whatever its current colour.
     */
    open fun isGrayscale(): Boolean = false

    /** The path a paint shape is drawn with: its fill path unless the maker picks another. */
    open fun getShapeBorderOrPathId(shapeUnit: ShapeDrawingUnit): PathId = shapeUnit.pathInfo.pathId

    /** Fills the canvas before any shape is drawn: white unless the maker clears it. */
    open fun drawBackground(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
    }

    /**
     * Draws [gameData] into a [size] x [size] bitmap, each axis scaled on its own as the earlier
     * BitmapRenderer did. A shape already in its target colour is a [ShapeWithColor] (unless the
     * maker [isGrayscale]), any other a [ShapeWithTargetColor]. Null when drawing fails (e.g. out
     * of memory).
     */
    fun renderBitmap(gameData: GameData, size: Int): Bitmap? = try {
        val image = gameData.shapeDrawingImage
        val paths = gameData.shapesContainer
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawBackground(canvas)
        canvas.scale(size.toFloat() / image.size.width, size.toFloat() / image.size.height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        image.bgShapes.forEach { bgShape ->
            val color = getBgShapeColorForPreparing(bgShape) ?: return@forEach
            paths.getPath(bgShape.pathId)?.let { paint.color = opaque(color); canvas.drawPath(it, paint) }
        }
        image.paintShapesToPaint.forEach { shape ->
            val current = image.paintShapesCurrentColors.getColor(shape.shapeId)
            val unit = if (current == shape.targetColor && !isGrayscale()) {
                ShapeWithColor(shape.pathInfo, current)
            } else {
                ShapeWithTargetColor(shape.pathInfo, current, shape.targetColor)
            }
            paths.getPath(getShapeBorderOrPathId(unit))?.let { paint.color = opaque(getShapeColor(unit)); canvas.drawPath(it, paint) }
        }
        bitmap
    } catch (e: Exception) {
        Logger.log("renderBitmap failed: $e")
        null
    } catch (e: OutOfMemoryError) {
        Logger.log("renderBitmap out of memory at $size")
        null
    }

    // The game's colours are RGB (the alpha byte may be zero), drawn opaque as the earlier
    // BitmapRenderer did.
    private fun opaque(color: ColorValue): Int = color.value or 0xFF000000.toInt()

    /** [bitmap] scaled to [size] x [size] as PNG bytes; null for a recycled bitmap or a failure. */
    fun getScaledBitmapByteArray(bitmap: Bitmap, size: Int): ByteArray? = try {
        bitmap.takeIf { !it.isRecycled }?.let {
            ByteArrayOutputStream().also { out ->
                Bitmap.createScaledBitmap(it, size, size, true).compress(Bitmap.CompressFormat.PNG, 100, out)
            }.toByteArray()
        }
    } catch (e: Exception) {
        Logger.log("getScaledBitmapByteArray failed: $e")
        null
    }
}
