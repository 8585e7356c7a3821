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
}
