package com.garvolor.colorbynumber.domain.image_maker_gdx

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * Makes the finished picture for the game scene's end (implemented by the game scope's
 * CompletedImageMaker): every shape of [gameData] in its target colour, as PNG bytes; null on
 * failure.
 */
interface ICompletedImageMaker {
    suspend fun prepare(gameData: GameData): ByteArray?
}
