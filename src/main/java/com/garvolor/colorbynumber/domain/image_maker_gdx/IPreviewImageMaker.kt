package com.garvolor.colorbynumber.domain.image_maker_gdx

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * Makes the gallery previews of pictures from their game data; the splash jobs ask it for the
 * previews that were never generated.
 */
interface IPreviewImageMaker {

    /** Generates the previews still missing (run in the application scope, off the main thread). */
    suspend fun generateMissingPreviews()

    /** Renders [gameData] (its shapes' current colours) as a preview PNG and hands it to [onCompleted]; null on failure. */
    suspend fun prepareImage(gameData: GameData, onCompleted: suspend (ByteArray?) -> Unit)
}
