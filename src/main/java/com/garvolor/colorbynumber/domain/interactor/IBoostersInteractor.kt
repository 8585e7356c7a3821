package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the unlimited buckets and hints flags of the boosters.
 */
interface IBoostersInteractor {
    var isUnlimitedBucketsEnabled: Boolean

    var isUnlimitedHintsEnabled: Boolean

    suspend fun doBeforeSplashClosed()

    fun init(
        coroutineScope: CoroutineScope
    )

    /** Readies the rewarded interstitial ad the boosters are earned with. */
    suspend fun initRewardedInterstitialAdForBoosters(coroutineScope: CoroutineScope)

    /** Loads which boosters are active (the unlimited buckets and hints flags). */
    suspend fun checkAndNotifyForActiveBoosters(coroutineScope: CoroutineScope)
}
