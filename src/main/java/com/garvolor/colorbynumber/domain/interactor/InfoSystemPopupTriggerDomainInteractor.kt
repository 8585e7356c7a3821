package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.ui.infosystem.SaveableState
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

/**
 * Starts the info system at the activity's start, so its popups are there to be offered; the
 * session-start check goes to the app's popup trigger.
 */
class InfoSystemPopupTriggerDomainInteractor @Inject constructor(
    private val infoSystemInteractor: IInfoSystemInteractor,
    popupTrigger: SaveableState,
) : IInfoSystemPopupTriggerDomainInteractor, SaveableState by popupTrigger {

    override fun startAdEligibilityTimerWithPings(coroutineScope: CoroutineScope) {
        infoSystemInteractor.init(coroutineScope)
    }
}
