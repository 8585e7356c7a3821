/*
 * Pairs each rewarded video placement's get…Flow, which publishes the plugin's result wrapped in
 * an IState for a screenKey and restored flag, with a suspend show… taking the same screenKey. The
 * show calls carry what the reward needs: an increase amount and CurrentGameInfo for hints and
 * buckets, image and source data for unlocking a picture, and a bucket count for the game end
 * double claim.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import kotlinx.coroutines.flow.Flow
import com.garvolor.colorbynumber.domain.model.IState

/**
 * Shows the rewarded videos and publishes their states.
 */
interface IRewardedVideoInteractor {
    fun getBonusBucketFlow(
        screenKey: String,
        restored: Boolean
    ): Flow<IState<INativeRewardedVideoInteractor.Result, *>>

    fun getGameEndRewardClaimX2(
        screenKey: String,
        restored: Boolean
    ): Flow<IState<INativeRewardedVideoInteractor.Result, *>>

    /**
     * Unlike the shows and the flows, a plain non-suspending check, callable outside a coroutine.
     */
    fun isRewardedVideoAvailableToShow(): Boolean

    fun getBonusHintFlow(
        screenKey: String,
        restored: Boolean
    ): Flow<IState<INativeRewardedVideoInteractor.Result, *>>

    fun getTimeHintFlow(
        screenKey: String,
        restored: Boolean
    ): Flow<IState<INativeRewardedVideoInteractor.Result, *>>

    fun getUnlockPictureFlow(
        screenKey: String,
        restored: Boolean
    ): Flow<IState<INativeRewardedVideoInteractor.Result, *>>

    suspend fun showBonusHint(screenKey: String, increaseBy: Int, gameInfo: CurrentGameInfo)

    suspend fun showTimeHint(screenKey: String, increaseBy: Int, gameInfo: CurrentGameInfo)

    suspend fun showUnlockPicture(
        screenKey: String,
        arg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource
    )

    suspend fun showGameEndRewardClaimX2(screenKey: String, buckets: Int)

    suspend fun showBonusBucket(screenKey: String, increaseBy: Int, gameInfo: CurrentGameInfo)
}
