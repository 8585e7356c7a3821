package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData

/**
 * The domain's view of the game data of the picture being colored (implemented by the game
 * scope's GameDataProvider).
 */
interface IGameDataProviderDomain {

    /** True once game data is loaded (and until it is cleared). */
    val isGameDataInitialized: Boolean

    /** A copy of the game data as it is now (the shapes' current colours), for a preview or the finished picture. */
    val gameDataPreview: GameData

    /**
     * Takes the game start's prepared game data; suspends until the start's outcome is known
     * ([onGameDataUnavailable] when no picture is being prepared).
     */
    suspend fun loadGameData(onGameDataUnavailable: () -> Unit): GameDataState
}
