package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import android.graphics.Bitmap
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * The finished picture's maker as the screens use it (implemented by [CompletedImageMaker]).
 */
interface ICompletedImageMakerUi {
    /**
     * The finished picture of [imageId]: the bitmap made in this session if there is one, else
     * its stored file; null when the picture has neither.
     */
    suspend fun getColoredImage(imageId: Long): ColoredImageResult?

    /** The finished picture of [gameData] (every shape in its target colour) as PNG bytes; null on failure. */
    suspend fun prepare(gameData: GameData): ByteArray?
}

/**
 * The picture as it is to be coloured (implemented by [GrayscaleImageMaker]): shapes not yet in
 * their colour in light grey.
 */
interface IGrayscaleImageMakerUi {
    suspend fun getImage(gameData: GameData): Bitmap?
}

/** Where a finished picture is to be read from. */
sealed interface ColoredImageResult

/** The finished picture, already in memory. */
class CachedBitmapResult(val bitmap: Bitmap) : ColoredImageResult

/** The finished picture's stored image file. */
class FilePathResult(val path: ImagePath) : ColoredImageResult
