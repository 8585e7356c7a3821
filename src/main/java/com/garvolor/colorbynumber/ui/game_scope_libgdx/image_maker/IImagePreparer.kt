package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * Prepares the picture image of a game (implemented by [PreviewImageMaker]): the stored image of a
 * picture not being played, or an image rendered from the game data.
 */
interface IImagePreparer {
    /** The stored image of the picture; null when there is none. */
    suspend fun getImage(imageId: Long): InactiveState?

    /** Renders [gameData] and hands the encoded bytes (null on failure) to [onCompleted]. */
    suspend fun prepareImage(gameData: GameData, onCompleted: suspend (ByteArray?) -> Unit)

    /** Whether image caches are to be bypassed for what this preparer makes. */
    fun shouldBypassCache(): Boolean
}

/** The stored image file of a picture that is not being played. */
data class InactiveState(val imagePath: ImagePath)
