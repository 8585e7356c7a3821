package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import kotlinx.coroutines.flow.Flow

/**
 * The receiving side of the hand-off of prepared [GameData] (implemented by [GameDataHolder]):
 * whether data is waiting, and taking it once.
 */
interface IGameDataSink {
    fun isGameDataAvailable(): Boolean

    fun receive(receiver: (GameData) -> Unit)

    /** Every game data handed over from now on, while collected. */
    fun getGameDataFlow(): Flow<GameData>
}
