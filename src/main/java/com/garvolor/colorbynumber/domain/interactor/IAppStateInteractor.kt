package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/**
 * Publishes the app's foreground/background state to whoever follows it; the latest state is
 * replayed to late collectors.
 */
interface IAppStateInteractor {
    val appStateInfoFlow: SharedFlow<AppState>

    /** True while the app is started (in the foreground), as [appStateInfoFlow] tells it. */
    val isForegroundFlow: Flow<Boolean>
        get() = appStateInfoFlow.map { it != AppState.NOT_STARTED }
}
