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
            updateContentDeliveryParams()
        }
    }

    /**
     * Once the remote config has loaded, the embedded content takes its content order and new
     * pictures (EmbeddedInteractor does this once per install).
     */
    private suspend fun updateContentDeliveryParams() {
        remoteConfigRepository.waitLoadConfigSuccess()
        embeddedInteractor.updateRemoteConfigIfNeed()
    }
}
