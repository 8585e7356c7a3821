/*
 * Forwards each snapshot, null included, only while the repository's incorrect coloring count
 * equals exactly 1, read anew per snapshot; any other count drops it.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.FlowCollector

class ConfirmedHintCollector(
    private val collector: FlowCollector<GameSceneSnapshot?>,
    private val interactor: GameSceneFragmentInteractor
) : FlowCollector<GameSceneSnapshot?> {
    override suspend fun emit(value: GameSceneSnapshot?) {
        if (interactor.gameSceneRepository.getIncorrectColoringCount() == 1) collector.emit(value)
    }
}
