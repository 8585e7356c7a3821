package com.garvolor.colorbynumber.domain.interactor.game_libgdx

/**
 * Stand-in for the game scope's GameDataProvider, which is out of the build (written against
 * another game-data API): no game data is loaded through it, so it is never initialized.
 */
class GameDataProviderDomainStandIn : IGameDataProviderDomain {
    override val isGameDataInitialized: Boolean
        get() = false
}
