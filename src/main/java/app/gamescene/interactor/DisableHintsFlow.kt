/*
 * Maps a FlagState flow to the Boolean each state holds, wrapping the downstream collector so the
 * upstream is collected lazily, once per collection of this flow.
 */
package app.gamescene.interactor

import app.domain.device.FlagState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class DisableHintsFlow(private val upstream: Flow<FlagState>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DisableHintsCollector(collector))
    }

    private class DisableHintsCollector(private val collector: FlowCollector<Boolean>):
        FlowCollector<FlagState> {
        override suspend fun emit(value: FlagState) {
            collector.emit(value.value)
        }
    }
}
