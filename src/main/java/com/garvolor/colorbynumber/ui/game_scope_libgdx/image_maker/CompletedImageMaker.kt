/*
 * Renders the finished picture by filling BaseImageMaker's hooks. The background is cleared,
 * background shapes keep their own color, and shapes with a target color are drawn in that target
 * color. prepare runs prepareImage at the device's lowest resolution inside a coroutine scope and
 * returns the resulting bytes. getColoredImage answers from an in-memory bitmap when one is held;
 * otherwise it uses the completed file path stored for the image.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.domain.model.ImageId
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff

import com.garvolor.colorbynumber.domain.model.BgShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ColorValue

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

import com.garvolor.common.platform.lowest

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ShapeDrawingUnit
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ShapeWithColor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ShapeWithTargetColor

import com.garvolor.colorbynumber.domain.image_maker_gdx.ICompletedImageMaker
import javax.inject.Inject

import kotlinx.coroutines.coroutineScope

import com.garvolor.common.platform.IDeviceInfoTracker

import com.garvolor.colorbynumber.domain.repository.IImageRepository

import com.garvolor.common.coroutines.IDispatchers

internal class CompletedImageMaker @Inject constructor(
    dispatchers: IDispatchers,
    private val imageRepository: IImageRepository,
    gameDataProvider: IGameDataProvider,
    private val deviceInfoTracker: IDeviceInfoTracker,
    private val grayscaleImageMakerUi: IGrayscaleImageMakerUi,
) : BaseImageMaker(dispatchers, gameDataProvider), ICompletedImageMakerUi, ICompletedImageMaker {

    /**
     * Returns null when neither a bitmap is held nor the repository has an image with a completed
     * path.
     */
    override suspend fun getColoredImage(imageId: Long): ColoredImageResult? =
        cachedBitmap?.let { CachedBitmapResult(it) } ?: imageRepository.getImage(ImageId(imageId))?.completedPath?.let {
            FilePathResult(it)
        }

    override suspend fun prepare(gameData: GameData): ByteArray? {
        return coroutineScope {
            prepareImage(this@CompletedImageMaker, gameData, deviceInfoTracker.getResolution().lowest())
        }
    }

    override fun drawBackground(canvas: Canvas) {
        // PorterDuff CLEAR ignores the color and makes every pixel transparent, so the canvas
        // starts transparent rather than white.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR)
    }

    override fun getBgShapeColorForPreparing(
        shapeDrawingUnit: BgShapeDrawingUnit
    ): ColorValue? {
        return shapeDrawingUnit.color
    }

    /**
     * A shape with a target color is drawn in that color, not in any other color it might carry.
     */
    override fun getShapeColor(shapeDrawingUnit: ShapeDrawingUnit): ColorValue =
        when (shapeDrawingUnit) {
            is ShapeWithTargetColor -> shapeDrawingUnit.targetColor
            is ShapeWithColor -> shapeDrawingUnit.color
        }

    private var cachedBitmap: Bitmap? = null

}
