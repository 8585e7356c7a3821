/*
 * Turns the difficulty popup's open and close moments into analytics events. Opening goes through
 * AnalyticsEventRouter together with the navigation API. Each close is sent straight to the core
 * analytics API, with a reason that tells a dismissal apart from a continue.
 */
package com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup

import com.garvolor.colorbynumber.domain.model.analytics.event.DifficultyPopupClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.DifficultyPopupOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsDifficultyPopupCloseReason
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventRouter
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class DifficultySelectorPopupFragmentAnalyticsInteractor @Inject constructor(
    private val coreNavigationApi: ICoreNavigationApi,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
) : IDifficultySelectorPopupFragmentAnalyticsInteractor {

    override fun onPopupOpened() {
        val screenOpenedEvent = DifficultyPopupOpenedEvent()
        AnalyticsEventRouter.submit(screenOpenedEvent, coreNavigationApi)
    }

    override fun onPopupClosedByCloseButton() {
        // A close through the close button is reported with the Gallery reason; there is no
        // separate close-button reason here.
        val popupClosedEvent = DifficultyPopupClosedEvent(
            reason = AnalyticsDifficultyPopupCloseReason.Gallery
        )
        coreAnalyticsApi.sendEvent(popupClosedEvent)
    }

    override fun onPopupClosedToContinue() {
        val popupClosedEvent = DifficultyPopupClosedEvent(
            reason = AnalyticsDifficultyPopupCloseReason.Continue
        )
        coreAnalyticsApi.sendEvent(popupClosedEvent)
    }
}
