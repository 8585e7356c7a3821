package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * The domain side of the info system's popup trigger: started with each activity start.
 */
interface IInfoSystemPopupTriggerDomainInteractor {

    /** Starts the trigger's work in the given scope; returns at once. */
    fun startAdEligibilityTimerWithPings(coroutineScope: CoroutineScope)
}
