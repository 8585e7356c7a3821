/*
 * Reacts to each store result by starting the balancer repository with that store's resource
 * hosts.
 */
package app.startup

import app.result.Result
import app.store.Store
import kotlinx.coroutines.flow.FlowCollector

internal class StartupFlowCollector(
    private val dataCollector: StartupDataCollector,
) : FlowCollector<Result<Store>> {
    /**
     * Called once for each value the store flow emits during collectStartupData's collect.
     */
    override suspend fun emit(value: Result<Store>) {
        value.onSuccess { store ->
            dataCollector.interactor.cdnBalancerRepository.start(store.resourceHosts)
        }
    }
}
