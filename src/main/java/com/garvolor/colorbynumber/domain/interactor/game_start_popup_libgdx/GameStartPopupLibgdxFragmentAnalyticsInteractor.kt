/*
 * Reports the game loading popup's lifecycle to analytics: opening is recorded as a navigation
 * event, while each way of closing sends one closed event carrying its reason.
 */
package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.model.analytics.event.PopupGameLoadingClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupGameLoadingOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupGameLoadingClosedReasonParam
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import javax.inject.Inject

class GameStartPopupLibgdxFragmentAnalyticsInteractor @Inject constructor(
    private val coreNavigationApi: ICoreNavigationApi,
    private val coreAnalyticsApi: ICoreAnalyticsApi
): IGameStartPopupLibgdxFragmentAnalyticsInteractor {
    /**
     * Goes through the navigation API rather than sendEvent, unlike the two close reports.
     */
    override fun onScreenOpened() {
        coreNavigationApi.trackNavigation(PopupGameLoadingOpenedEvent())
    }

    /**
     * Cancel and LevelLoaded share one event type and differ only in the reason parameter, so
     * reports can tell them apart.
     */
    override fun onScreenClosedByCancel() {
        coreAnalyticsApi.sendEvent(PopupGameLoadingClosedEvent(AnalyticsPopupGameLoadingClosedReasonParam.Cancel))
    }

    override fun onScreenClosedByLevelLoaded() {
        coreAnalyticsApi.sendEvent(PopupGameLoadingClosedEvent(AnalyticsPopupGameLoadingClosedReasonParam.LevelLoaded))
    }
}
