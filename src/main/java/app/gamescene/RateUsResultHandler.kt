/*
 * Collector that reports each rate-us dialog result to the game interactor, calling the confirm
 * handler when the result succeeded and the cancel handler otherwise.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.FlowCollector

class RateUsResultHandler(private val viewModel: GameSceneViewModel) : FlowCollector<PopupAction.RateUsDialogResult> {

    override suspend fun emit(value: PopupAction.RateUsDialogResult) {
        if (value.success) {
            viewModel.gameInteractor.onRateUsConfirmed()
        } else {
            viewModel.gameInteractor.onRateUsCancelled()
        }
    }
}
