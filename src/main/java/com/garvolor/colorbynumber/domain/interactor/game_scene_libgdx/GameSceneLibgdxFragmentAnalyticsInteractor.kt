/*
 * Sends one analytics event when the game-pause popup closes, always with the reason
 * ChooseAnotherPicture. The navigation API is accepted by the constructor but is not kept.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.analytics.event.PopupGamePauseClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupGamePauseClosedReasonParam
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class GameSceneLibgdxFragmentAnalyticsInteractor @Inject constructor(
    coreNavigationApi: ICoreNavigationApi,
    coreAnalyticsApi: ICoreAnalyticsApi,
) : IGameSceneLibgdxFragmentAnalyticsInteractor {

    @JvmField
    val analyticsApi: ICoreAnalyticsApi = coreAnalyticsApi

    /**
     * Each call sends the same event, and this method takes no argument that could change the
     * reason.
     */
    override fun onPausePopupClosed() {
        analyticsApi.sendEvent(PopupGamePauseClosedEvent(AnalyticsPopupGamePauseClosedReasonParam.ChooseAnotherPicture))
    }
}
