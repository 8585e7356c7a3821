package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.CoroutineScope

/**
 * Offers the bonus buckets and hints for a rewarded video during a game.
 */
interface IBonusRewardedPopupManager {
    fun initialize(coroutineScope: CoroutineScope, restored: Boolean, state: State<*>, gameInfoCallback: () -> CurrentGameInfo)

    suspend fun showNoBucketsDialog(gameInfo: CurrentGameInfo, increaseBy: Int)

    suspend fun showNoHintsDialog(gameInfo: CurrentGameInfo, increaseBy: Int)
}
