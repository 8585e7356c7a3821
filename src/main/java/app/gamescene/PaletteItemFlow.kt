/*
 * Adapts a flow of nullable game states into a non-null flow: each collect subscribes to the
 * upstream through a private adapter that unwraps values.
 */
package app.gamescene

import app.gamescene.interactor.GameLogic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null game states of the upstream flow.
class PaletteItemFlow(private val upstream: Flow<GameLogic.GameState?>) : Flow<GameLogic.GameState> {
    override suspend fun collect(collector: FlowCollector<GameLogic.GameState>) {
        upstream.collect(PaletteItemCollector(collector))
    }

    private class PaletteItemCollector(private val collector: FlowCollector<GameLogic.GameState>) : FlowCollector<GameLogic.GameState?> {
        override suspend fun emit(value: GameLogic.GameState?) {
            // A null emission is dropped without notice rather than passed on.
            value?.let { collector.emit(it) }
        }
    }
}
