package com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import javax.inject.Inject

class SeldaZoLibgdxFragmentInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val state: State<ISeldaZoLibgdxFragmentState>,
    private val router: ISeldaZoLibgdxFragmentRouter,
    private val params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,
    seldaZoLibgdxFragmentAnalyticsInteractor: ISeldaZoLibgdxFragmentAnalyticsInteractor,
    private val gameDataProvider: IGameDataProviderDomain
): ISeldaZoLibgdxFragmentInteractor {

    /**
     * The background actor starts only when the fragment is not restored. The router watcher
     * restarts on every init, because its coroutine does not survive recreation.
     */
    override fun init(restored: Boolean) {
        with(params) {
            if(!restored) {
                // With main.immediate, the actor starts at once if init already runs on the main
                // thread, instead of being posted for later.
                coroutineScope.launch(dispatchers.main.immediate) {
                    BgImageLayerActor().actUntil(state.model) { it == State.EMPTY_MODEL }
                }
            }
            // UNDISPATCHED runs the watcher up to its first suspension before init returns, so
            // routing is observed right away. Both coroutines are given State.EMPTY_MODEL as their
            // stop condition.
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                RouterWatcher(this@SeldaZoLibgdxFragmentInteractor).watchUntil(state.model) { it == State.EMPTY_MODEL }
            }
        }
    }
}
