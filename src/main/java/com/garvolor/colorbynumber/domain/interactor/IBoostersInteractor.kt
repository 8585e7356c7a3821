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
}
