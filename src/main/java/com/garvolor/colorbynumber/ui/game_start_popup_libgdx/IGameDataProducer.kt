package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * The sending side of the hand-off of prepared [GameData] from the game start to the game scope
 * (implemented by [GameDataHolder]).
 */
interface IGameDataProducer {
    fun send(gameData: GameData)
}
