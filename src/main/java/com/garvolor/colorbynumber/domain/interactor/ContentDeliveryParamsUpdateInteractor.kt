package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContentDeliveryParamsUpdateInteractor @Inject constructor(
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val embeddedInteractor: IEmbeddedInteractor,
) : IContentDeliveryParamsUpdateInteractor {

    /**
     * Returns at once; the update runs in the caller's scope and stops if that scope is cancelled.
     */
    override fun init(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            updateContentDeliveryParams(interactor = this@ContentDeliveryParamsUpdateInteractor)
        }
    }
}
