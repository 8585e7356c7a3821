/*
 * Exposes a snapshot flow as a Unit flow, in which each upstream snapshot, null included, yields
 * one Unit through PassThroughCollector.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassThroughFlow(private val upstream: Flow<GameSceneSnapshot?>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(PassThroughCollector(collector))
    }
}
