package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ContentOrderState
import kotlinx.coroutines.flow.StateFlow

/**
 * Unpacks the content shipped with the app and publishes the content order.
 */
interface IEmbeddedInteractor {
    val contentOrderFlow: StateFlow<ContentOrderState?>

    suspend fun doBeforeSplashClosed()

    fun init()

    suspend fun updateRemoteConfigIfNeed()

    suspend fun waitForEmbeddedFilesReady()

    suspend fun waitForStoreUpdateFinished()
}
