package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppState
import kotlinx.coroutines.flow.MutableSharedFlow

import javax.inject.Inject

class AppStateInteractor @Inject constructor() : IAppStateInteractor, IAppStateHandler {

    /**
     * With replay = 1, late collectors get the latest state immediately; nothing replays before
     * the first handleAppState.
     */
    override val appStateInfoFlow = MutableSharedFlow<AppState>(replay = 1)

    override suspend fun handleAppState(state: AppState) {
        appStateInfoFlow.emit(state)
    }
}
