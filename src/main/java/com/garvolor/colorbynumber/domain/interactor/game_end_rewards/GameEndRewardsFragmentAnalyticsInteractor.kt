/*
 * Sends analytics for the game end rewards popup. The rewarded-video intention goes to the ads
 * API, tagged with the raw value of the GAME_END_REWARD_X2 placement. Opening the screen is
 * tracked as a navigation event.
 */
package com.garvolor.colorbynumber.domain.interactor.game_end_rewards

import com.garvolor.colorbynumber.domain.model.RewardedVideoPlacement
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupGameEndRewardsOpenedEvent
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class GameEndRewardsFragmentAnalyticsInteractor @Inject constructor(
    private val coreNavigationApi : ICoreNavigationApi,
    private val coreAdsApi : CoreAdsApi,
) : IGameEndRewardsFragmentAnalyticsInteractor {

    override suspend fun submitRewardedVideoIntention(
        buttonRendered : Boolean
    ) {
        // buttonRendered is passed through unchanged alongside the placement value.
        coreAdsApi.logRewardedIntention(
            RewardedVideoPlacement.GAME_END_REWARD_X2.rawValue,
            buttonRendered,
        )
    }

    override fun submitScreenOpened() {
        coreNavigationApi.trackNavigation(PopupGameEndRewardsOpenedEvent())
    }
}
