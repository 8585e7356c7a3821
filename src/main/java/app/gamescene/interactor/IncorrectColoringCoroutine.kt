/*
 * Each invocation emits the repository's incorrect coloring hint count once into the given
 * collector.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.FlowCollector

class IncorrectColoringCoroutine(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke(collector: FlowCollector<Int>) {
        collector.emit(interactor.gameSceneRepository.getIncorrectColoringHintCount())
    }
}
