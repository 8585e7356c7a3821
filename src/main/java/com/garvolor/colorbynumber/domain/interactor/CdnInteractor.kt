package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.cdn.api.CdnBalancerRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IMetaRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch

class CdnInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val cdnBalancerRepository: CdnBalancerRepository,
    private val appSettingsRepository: IAppSettingsRepository,
    private val metaRepository: IMetaRepository,
) : ICdnInteractor {
    override fun init() {
        // Balancing runs on the io dispatcher inside the injected scope; init returns at once and
        // callers cannot wait for the result.
        coroutineScope.launch(context = dispatchers.io) {
            balanceCdn()
        }
    }

    /**
     * Hands the CDN client the hosts saved on the last start at once, then the resource hosts the
     * server's meta reports now, which are saved for the next start. A failed meta load leaves the
     * saved hosts in use.
     */
    private suspend fun balanceCdn() {
        appSettingsRepository.getSavedHosts().getOrNull()?.takeIf { it.isNotEmpty() }?.let(cdnBalancerRepository::updateHosts)
        metaRepository.getMeta().onSuccess { meta ->
            cdnBalancerRepository.updateHosts(meta.resourceHosts)
            appSettingsRepository.saveHosts(meta.resourceHosts)
        }
    }
}
