/*
 * Re-emits a Boolean flow, holding back each true value for a fixed pause while false values pass
 * straight through. The delay runs inside emit, so the upstream is suspended meanwhile and a later
 * false cannot overtake an earlier true.
 */
package app.gamescene.interactor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class ShowWingFlow(private val upstream: Flow<Boolean>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowWingCollector(collector))
    }

    private class ShowWingCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // A true value is passed on only after a 30 second pause
            if (value) delay(30000)
            collector.emit(value)
        }
    }

}
