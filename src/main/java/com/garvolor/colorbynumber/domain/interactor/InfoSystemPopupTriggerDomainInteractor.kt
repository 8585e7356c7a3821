package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

/**
 * Starts the info system at the activity's start, so its popups are there to be offered.
 */
class InfoSystemPopupTriggerDomainInteractor @Inject constructor(
    private val infoSystemInteractor: IInfoSystemInteractor,
) : IInfoSystemPopupTriggerDomainInteractor {

    override fun startAdEligibilityTimerWithPings(coroutineScope: CoroutineScope) {
        infoSystemInteractor.init(coroutineScope)
    }
}
