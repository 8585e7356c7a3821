/*
 * Wraps a network-state flow so collectors receive only METERED and UNMETERED states, dropping
 * every DISCONNECTED emission.
 */
package app.domain.executor

import app.network2.NetworkMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal class NetworkStateFilter(
    private val upstream: Flow<NetworkMonitor.NetworkState>,
) : Flow<NetworkMonitor.NetworkState> by upstream.filter({
    it != NetworkMonitor.NetworkState.DISCONNECTED
})
