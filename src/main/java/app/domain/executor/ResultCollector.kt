/*
 * Turns each network state it receives into one call to executeFailed, retrying the executor's
 * failed commands.
 */
package app.domain.executor

import app.network2.NetworkMonitor
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(private val executor: DataCommandExecutor) : FlowCollector<NetworkMonitor.NetworkState> {
    override suspend fun emit(value: NetworkMonitor.NetworkState) {
        executor.executeFailed()
    }
}
