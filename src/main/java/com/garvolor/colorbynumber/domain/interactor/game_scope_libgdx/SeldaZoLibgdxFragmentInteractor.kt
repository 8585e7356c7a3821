package com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State

import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * The game scope's interactor: on a fresh start it takes the game start's prepared game data and
 * opens the game scene, with the scope's own arguments, as the root of the game stack; a restored scope keeps the stack the system restored.
 */
class SeldaZoLibgdxFragmentInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val state: State<ISeldaZoLibgdxFragmentState>,
    private val router: ISeldaZoLibgdxFragmentRouter,
    private val params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,
    seldaZoLibgdxFragmentAnalyticsInteractor: ISeldaZoLibgdxFragmentAnalyticsInteractor,
    private val gameDataProvider: IGameDataProviderDomain
): ISeldaZoLibgdxFragmentInteractor {

    override fun init(restored: Boolean) {
        with(params) {
            if(!restored) {
                // With main.immediate, the route runs at once if init already runs on the main
                // thread, instead of being posted for later.
                coroutineScope.launch(dispatchers.main.immediate) {
                    // The scene opens on the game data the game start prepared.
                    gameDataProvider.loadGameData {}
                    router.openGameSceneAsRoot(state.get().toGameScreenArgs())
                }
            }
        }
    }
}
