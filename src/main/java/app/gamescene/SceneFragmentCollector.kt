/*
 * For each tracked screen state, emits whether the current screen is not GameSceneFragment into
 * the view model's shouldShow flow.
 */
package app.gamescene

import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment
import kotlinx.coroutines.flow.collect

class SceneFragmentCollector(private val viewModel: GameSceneViewModel) {
    suspend fun collect() {
        viewModel.screenTracker.getStates().collect { state ->
            viewModel.shouldShowFlow.emit(state.className != GameSceneFragment::class.java)
        }
    }

}
