/*
 * Flow collector that pushes each received booster state into the view model's fillColorLive
 * value.
 */
package app.gamescene

import app.gamescene.interactor.BoosterState
import kotlinx.coroutines.flow.FlowCollector

class PaletteResultForwarder(private val viewModel: GameSceneViewModel) : FlowCollector<BoosterState> {

    override suspend fun emit(value: BoosterState) {
        viewModel.fillColorLive.value = value
    }
}
