/*
 * Turns every snapshot, null included, into one Unit emission and discards its contents.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.FlowCollector

class PassThroughCollector(private val collector: FlowCollector<Unit>) : FlowCollector<GameSceneSnapshot?> {
    override suspend fun emit(value: GameSceneSnapshot?) {
        collector.emit(Unit)
    }
}
