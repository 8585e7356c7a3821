/*
 * Renders a grey base picture by filling BaseImageMaker's hooks. The background is cleared,
 * background shapes are painted white, and shapes with a target color are drawn in a lightened
 * grey derived from it. For double-shape paths only the border path is drawn. getImage renders
 * once on the computation dispatcher at the device's lowest resolution and keeps the non-null
 * result in memory for later calls.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff

import com.garvolor.colorbynumber.domain.model.BgShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.PathId

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

import com.garvolor.common.platform.lowest

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.withContext

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ShapeDrawingUnit
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ShapeWithColor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ShapeWithTargetColor

import com.garvolor.common.platform.IDeviceInfoTracker

import com.garvolor.common.coroutines.IDispatchers

internal class GrayscaleImageMaker @Inject constructor(
    dispatchers: IDispatchers,
    private val deviceInfoTracker: IDeviceInfoTracker,
    gameDataProvider: IGameDataProvider
) : BaseImageMaker(dispatchers, gameDataProvider), IGrayscaleImageMakerUi {
    override suspend fun getImage(gameData: GameData): Bitmap? {
        // The cached bitmap is returned whatever gameData is passed; a null render is not cached,
        // so the next call renders again.
        return cachedBitmap ?: run {
            val resolution = deviceInfoTracker.getResolution().lowest()
            withContext(dispatchers.computation) {
                makeGrayscaleBitmap(this@GrayscaleImageMaker, gameData, resolution)
            }?.also { cachedBitmap = it }
        }
    }

    override fun drawBackground(canvas: Canvas) {
        // CLEAR mode ignores Color.BLACK and leaves the canvas transparent.
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR)
    }

    override fun getBgShapeColorForPreparing(
        shapeDrawingUnit: BgShapeDrawingUnit
    ): ColorValue? {
        // Every background shape becomes white, whatever its own color.
        return ColorValue(Color.WHITE)
    }

    override fun isGrayscale(): Boolean = true

    /**
     * DoubleShapes yields its borderId instead of a fill path, so those shapes are drawn by their
     * outline path.
     */
    override fun getShapeBorderOrPathId(shapeUnit: ShapeDrawingUnit): PathId {
        return when (val pathInfo = shapeUnit.pathInfo) {
            is IPaintShapeDrawingUnit.PathInfo.DoubleShapes -> pathInfo.borderId
            is IPaintShapeDrawingUnit.PathInfo.SingleShape -> pathInfo.pathId
        }
    }

    override fun getShapeColor(shapeDrawingUnit: ShapeDrawingUnit): ColorValue {
        return when (shapeDrawingUnit) {
            is ShapeWithTargetColor -> {
                val colorValue = ColorParser.parseColor(shapeDrawingUnit.targetColor)
                val red = Color.red(colorValue)
                val green = Color.green(colorValue)
                // Standard luma weights plus 100, capped at 255. For red (255,0,0): 255*0.299 =
                // 76.245, plus 100 gives 176. White gives 355, capped to 255. Black gives 100.
                // Every grey therefore falls in 100 to 255.
                val grey = (Color.blue(colorValue) * 0.114 + (green * 0.587 + red * 0.299) + 100).roundToInt().coerceAtMost(255)
                ColorValue(Color.rgb(grey, grey, grey))
            }
            is ShapeWithColor -> ColorValue(ColorParser.parseColor(shapeDrawingUnit.color))
        }
    }

    private var cachedBitmap: Bitmap? = null // Cache the grayscale bitmap
}
