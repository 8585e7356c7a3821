package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppState
import kotlinx.coroutines.flow.SharedFlow

/**
 * Publishes the app's foreground/background state to whoever follows it; the latest state is
 * replayed to late collectors.
 */
interface IAppStateInteractor {
    val appStateInfoFlow: SharedFlow<AppState>
}
