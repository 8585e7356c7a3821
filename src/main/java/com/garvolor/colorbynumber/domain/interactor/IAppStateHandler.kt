package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppState

/**
 * Receives the app state reported by the plugin's app-state output and hands it to
 * [IAppStateInteractor]'s followers.
 */
interface IAppStateHandler {
    suspend fun handleAppState(state: AppState)
}
