/*
 * Maps the repository's started and focus flows to one AppState and republishes each change on a
 * shared flow that also accepts direct emits.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppState
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import toothpick.Lazy

import javax.inject.Inject

class AppStateInteractor @Inject constructor(
    private val appStateRepository: Lazy<IAppStateRepository>,
) : IAppStateInteractor, IAppStateHandler {

    /**
     * replay = 1 gives a late collector the latest state at once; before any emit it just waits.
     */
    override val appStateInfoFlow = MutableSharedFlow<AppState>(replay = 1)

    override suspend fun handleAppState(state: AppState) {
        appStateInfoFlow.emit(state)
    }

    /** Follows the app's started and focus state from its activities and hands each change on. */
    suspend fun observeAppState() {
        val repository = appStateRepository.get()
        // For example, started false gives NOT_STARTED whatever the focus; started true with focus
        // gives STARTED_WITH_FOCUS.
        combine(repository.startedFlow, repository.startedWithFocusFlow) { started, withFocus ->
            when {
                !started -> AppState.NOT_STARTED
                withFocus -> AppState.STARTED_WITH_FOCUS
                else -> AppState.STARTED
            }
        }.distinctUntilChanged().collect(::handleAppState)
    }
}
