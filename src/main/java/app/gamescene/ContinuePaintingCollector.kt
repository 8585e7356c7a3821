/*
 * On each ContinuePaining action, only stores false under the waiting-for-dialog-answer key in
 * saved state, and closes nothing.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.FlowCollector

class ContinuePaintingCollector(
    private val viewModel: GameSceneViewModel,
) : FlowCollector<PopupAction.ContinuePaining> {
    override suspend fun emit(value: PopupAction.ContinuePaining) {
        viewModel.savedState.set("KEY_WAITING_FOR_DIALOG_ANSWER", false)
    }
}
