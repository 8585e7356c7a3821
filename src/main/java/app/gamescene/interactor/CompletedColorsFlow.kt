/*
 * Turns a flow of FlagState into a flow of their Boolean values; nothing upstream runs until this
 * flow is collected, and each collection starts a fresh upstream collection.
 */
package app.gamescene.interactor

import app.domain.device.FlagState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class CompletedColorsFlow(private val upstream: Flow<FlagState>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CompletedColorsCollector(collector))
    }

    private class CompletedColorsCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<FlagState> {
        override suspend fun emit(value: FlagState) {
            // Each item is forwarded in order, and the upstream waits until the downstream
            // collector returns.
            collector.emit(value.value)
        }
    }
}
