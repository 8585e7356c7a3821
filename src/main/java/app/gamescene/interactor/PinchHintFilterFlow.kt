/*
 * Wraps an Int flow so that collecting it goes through FilterCollector, letting only zero values
 * reach the collector.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinchHintFilterFlow(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(FilterCollector(collector))
    }
}
