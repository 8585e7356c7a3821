package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.ui.infosystem.SaveableState
import kotlinx.coroutines.CoroutineScope

/**
 * The domain side of the info system's popup trigger: started with each activity start; its
 * session-start check is the app's popup trigger's.
 */
interface IInfoSystemPopupTriggerDomainInteractor : SaveableState {

    /** Starts the trigger's work in the given scope; returns at once. */
    fun startAdEligibilityTimerWithPings(coroutineScope: CoroutineScope)
}
