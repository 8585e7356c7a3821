/*
 * Writes each emitted booster state straight into the view model's palette touch live value.
 */
package app.gamescene

import app.gamescene.interactor.BoosterState
import kotlinx.coroutines.flow.FlowCollector

class DialogResultCollector(
    private val viewModel: GameSceneViewModel,
) : FlowCollector<BoosterState> {
    override suspend fun emit(value: BoosterState) {
        viewModel.paletteTouchLive.value = value
    }
}
