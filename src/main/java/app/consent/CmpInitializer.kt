package app.consent

import app.consent.ConsentManager.ManagerState
import app.consent2.ConsentModule.CmpConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Decides who provides CmpAdapter to the system based on configuration.
 *
 * And initializes that CmpAdapter
 * */
class CmpInitializer(private val manager: ConsentManager) : suspend (CoroutineScope) -> Unit {

    /**
     * Initializes CMP SDK based on the remote CMP configuration.
     *
     * If remote configuration fetch fails, default configuration is used.
     * Without a CMP configuration, CMP is denied.
     *
     * */
    override suspend fun invoke(scope: CoroutineScope) {
        // Published before the fetch, so collectors see a pending state while the config loads.
        manager.managerStateFlow.offer(ManagerState.IN_PROGRESS)

        // Fetch the remote configuration, falling back to the default one.
        val remoteConfig =
            manager.remoteRepository.fetchRemoteConfig() ?: manager.defaultVendorStatus

        // Published before the adapter is chosen. The vendor flow derives consent from this
        // value's gdprApplies.
        manager.consentStateFlow.offer(remoteConfig) // notify everyone about this

        if (remoteConfig.cmpEnabled) {
            val cmp = remoteConfig.cmpNetwork
            /**
             * Decide who will be providing CMP adapter to the world, depends on [CmpConfig]
             * based on CMP configuration, can decide the adapter.
             * */
            manager.cmpAdapter = when (cmp) {
                is CmpConfig.DidomiConfig -> {
                    manager.didomiCmpAdapterProvider.get()
                }

                null -> {
                    // CMP is enabled but no network is configured: report ERROR and fall back to
                    // the denied adapter.
                    manager.managerStateFlow.offer(ManagerState.ERROR)
                    manager.deniedCmpAdapterProvider.get()
                }
            }
            // Listening and initialization start only when a CMP config exists. A failed
            // initialize reports ERROR but keeps the chosen adapter.
            if (cmp is CmpConfig.DidomiConfig || cmp != null) {
                scope.launch { coroutineScope(ListenCmpEvents(manager)) }
                scope.launch {
                    manager.cmpAdapter.initialize(manager.application, cmp) { success ->
                        if (!success) manager.managerStateFlow.offer(ManagerState.ERROR)
                    }
                }
            }
        } else { // We go ahead with the denied adapter
            // The adapter is assigned before CMP_SKIPPED is published, so observers reacting to
            // that state read the denied adapter.
            manager.cmpAdapter = manager.deniedCmpAdapterProvider.get()
            manager.managerStateFlow.offer(ManagerState.CMP_SKIPPED)
        }
    }
}
