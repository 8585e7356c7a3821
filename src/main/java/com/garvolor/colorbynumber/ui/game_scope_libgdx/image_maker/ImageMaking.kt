package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import android.graphics.Bitmap
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * The game's colours as android.graphics colours: the game keeps RGB values whose alpha byte may
 * be zero, and draws them opaque.
 */
object ColorParser {
    fun parseColor(color: ColorValue): Int = color.value or OPAQUE

    private const val OPAQUE = 0xFF000000.toInt()
}

/**
 * Renders [gameData] as [maker] colours it into a [size] x [size] square and encodes it as PNG;
 * null when rendering or encoding fails.
 */
internal fun prepareImage(maker: BaseImageMaker, gameData: GameData, size: Int): ByteArray? =
    maker.renderBitmap(gameData, size)?.let { bitmap ->
        maker.getScaledBitmapByteArray(bitmap, size).also { bitmap.recycle() }
    }

/**
 * Renders [gameData] as the grayscale [maker] colours it into a [resolution] x [resolution]
 * square; null when rendering fails.
 */
internal fun makeGrayscaleBitmap(maker: BaseImageMaker, gameData: GameData, resolution: Int): Bitmap? {
    check(maker.isGrayscale()) { "$maker does not make grayscale images" }
    return maker.renderBitmap(gameData, resolution)
}
