/*
 * On each ChooseAnotherPicture action, stores false under the waiting-for-dialog-answer key in
 * saved state, then calls close on the global router.
 */
package app.gamescene

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.FlowCollector

class ChooseAnotherPictureCollector(
    private val viewModel: GameSceneViewModel,
) : FlowCollector<PopupAction.ChooseAnotherPicture> {
    override suspend fun emit(value: PopupAction.ChooseAnotherPicture) {
        viewModel.savedState.set("KEY_WAITING_FOR_DIALOG_ANSWER", false)
        viewModel.globalRouter.close()
    }
}
