/*
 * Wraps a snapshot flow so that collecting it goes through IncorrectColoringCollector, forwarding
 * only non-null snapshots that have a shape in neither its target color nor grayscale.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceFlow(private val upstream: Flow<GameSceneSnapshot?>) : Flow<GameSceneSnapshot?> {
    override suspend fun collect(collector: FlowCollector<GameSceneSnapshot?>) {
        upstream.collect(IncorrectColoringCollector(collector))
    }
}
