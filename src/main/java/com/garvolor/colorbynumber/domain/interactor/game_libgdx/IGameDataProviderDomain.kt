package com.garvolor.colorbynumber.domain.interactor.game_libgdx

/**
 * The domain's view of the game data of the picture being colored (implemented by the game
 * scope's GameDataProvider).
 */
interface IGameDataProviderDomain {

    /** True once game data is loaded (and until it is cleared). */
    val isGameDataInitialized: Boolean
}
