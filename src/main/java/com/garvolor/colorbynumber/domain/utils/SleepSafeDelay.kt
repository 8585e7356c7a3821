package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.common.time.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class SleepSafeDelay @Inject constructor(
        private val appStateInteractor: IAppStateInteractor
) {
    suspend fun waitUntil(finishTime: Timestamp) {
        // Each new app state cancels the pending wait and starts another; the first non-null
        // result ends the wait.
        appStateInteractor.getAppStateInfoFlow()
                .mapLatest { waitForAppState(finishTime, it) }
                .filterNotNull()
                .first()
    }
}
