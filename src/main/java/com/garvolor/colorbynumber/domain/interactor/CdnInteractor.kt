package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.cdn.api.CdnDomainApi.ICdnBalancerRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IMetaRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch

class CdnInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val cdnBalancerRepository: ICdnBalancerRepository,
    private val appSettingsRepository: IAppSettingsRepository,
    private val metaRepository: IMetaRepository,
) : ICdnInteractor {
    override fun init() {
        // Balancing runs on the io dispatcher inside the injected scope; init returns at once and
        // callers cannot wait for the result.
        coroutineScope.launch(context = dispatchers.io) {
            balanceCdn(interactor = this@CdnInteractor)
        }
    }
}
