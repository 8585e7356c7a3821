/*
 * Wraps the plugin's native rewarded-video interactor for the coloring game, with one state flow
 * and one show call for each reward kind. Each flow getter forwards the screen key and the
 * restored flag together with a fixed RewardedVideoType. Each show call forwards the screen key
 * with the same type, plus a payload built by the parcelize repository. Availability is read
 * separately, from the core ads API, and is not tied to any screen or type.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.RewardedVideoState
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import javax.inject.Inject

class RewardedVideoInteractor @Inject constructor(
    private val nativeRewardedVideoInteractor: INativeRewardedVideoInteractor,
    private val parcelizeRepository: IParcelizeRepository,
    private val coreAdsApi: ICoreAdsApi,
) : IRewardedVideoInteractor {

    /**
     * The flow returned is whatever the native interactor yields for this screen key and type, and
     * restored is passed through unchanged.
     */
    override fun getBonusBucketFlow(
        screenKey: String,
        restored: Boolean
    ) = nativeRewardedVideoInteractor.getStateFlow(
        screenKey,
        RewardedVideoType.BONUS_BUCKET,
        restored
    )

    override fun getGameEndRewardClaimX2(
        screenKey: String,
        restored: Boolean
    ) = nativeRewardedVideoInteractor.getStateFlow(
        screenKey,
        RewardedVideoType.GAME_END_REWARD_X2,
        restored
    )

    /**
     * True only when the core reports exactly Available, and every other state gives false.
     */
    override fun isRewardedVideoAvailableToShow() =
        coreAdsApi.getRewardedVideoState() == RewardedVideoState.Available

    override fun getBonusHintFlow(
        screenKey: String,
        restored: Boolean
    ) = nativeRewardedVideoInteractor.getStateFlow(
        screenKey,
        RewardedVideoType.BONUS_HINT,
        restored
    )

    override fun getTimeHintFlow(
        screenKey: String,
        restored: Boolean
    ) = nativeRewardedVideoInteractor.getStateFlow(
        screenKey,
        RewardedVideoType.TIME_HINT,
        restored
    )

    override fun getUnlockPictureFlow(
        screenKey: String,
        restored: Boolean
    ) = nativeRewardedVideoInteractor.getStateFlow(
        screenKey,
        RewardedVideoType.UNLOCK_PICTURE,
        restored
    )

    /**
     * The payload carries the increase amount and the current game info. Bonus hint, time hint and
     * bonus bucket all use this builder and differ only in the type they send.
     */
    override suspend fun showBonusHint(screenKey: String, increaseBy: Int, gameInfo: CurrentGameInfo) {
        nativeRewardedVideoInteractor.showWithParams(
            screenKey,
            RewardedVideoType.BONUS_HINT,
            parcelizeRepository.parcelizeImageBonusData(increaseBy, gameInfo)
        )
    }

    override suspend fun showTimeHint(screenKey: String, increaseBy: Int, gameInfo: CurrentGameInfo) {
        nativeRewardedVideoInteractor.showWithParams(
            screenKey,
            RewardedVideoType.TIME_HINT,
            parcelizeRepository.parcelizeImageBonusData(increaseBy, gameInfo)
        )
    }

    /**
     * The unlock payload bundles the image argument with the tab source and the game source.
     */
    override suspend fun showUnlockPicture(
        screenKey: String,
        arg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource
    ) {
        nativeRewardedVideoInteractor.showWithParams(
            screenKey,
            RewardedVideoType.UNLOCK_PICTURE,
            parcelizeRepository.parcelizeUnlockPictureData(arg, tabsSource, gameSource)
        )
    }

    /**
     * The raw bucket count is wrapped in BucketsCount before it is parcelized.
     */
    override suspend fun showGameEndRewardClaimX2(screenKey: String, buckets: Int) {
        nativeRewardedVideoInteractor.showWithParams(
            screenKey,
            RewardedVideoType.GAME_END_REWARD_X2,
            parcelizeRepository.parcelizeGameEndRewardClaimX2(BucketsCount(buckets))
        )
    }

    /**
     * Builds the same payload as showBonusHint but sends it under BONUS_BUCKET.
     */
    override suspend fun showBonusBucket(screenKey: String, increaseBy: Int, gameInfo: CurrentGameInfo) {
        nativeRewardedVideoInteractor.showWithParams(
            screenKey,
            RewardedVideoType.BONUS_BUCKET,
            parcelizeRepository.parcelizeImageBonusData(increaseBy, gameInfo)
        )
    }

}
