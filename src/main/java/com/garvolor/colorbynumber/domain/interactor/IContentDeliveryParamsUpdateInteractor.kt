package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the content delivery parameters in step with the remote config.
 */
interface IContentDeliveryParamsUpdateInteractor {
    fun init(coroutineScope: CoroutineScope)
}
