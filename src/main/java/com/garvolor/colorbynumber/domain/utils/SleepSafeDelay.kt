package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppState
import com.garvolor.common.time.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class SleepSafeDelay @Inject constructor(
        private val appStateInteractor: IAppStateInteractor
) {
    suspend fun waitUntil(finishTime: Timestamp) {
        // Each new app state cancels the pending wait and starts another; the first non-null
        // result ends the wait.
        appStateInteractor.appStateInfoFlow
                .mapLatest { waitForAppState(finishTime, it) }
                .filterNotNull()
                .first()
    }

    /**
     * While the app is started, waits out the time left until [finishTime] (on the clock its
     * caller reads, System.currentTimeMillis) and gives Unit; in the background gives null, so the
     * wait goes on with the next state and the time left is measured again.
     */
    private suspend fun waitForAppState(finishTime: Timestamp, state: AppState): Unit? {
        if (state == AppState.NOT_STARTED) return null
        delay(finishTime.value - System.currentTimeMillis())
        return Unit
    }
}
