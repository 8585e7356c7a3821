/*
 * Watches the popup manager's actions and, whenever an exit action arrives from either the
 * no-connection or the something-wrong dialog, hands the global router a command built around a
 * new TabsScreen.
 */
package app.gamestart.popup

import app.screens.TabsScreen
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

class ExitDialogHandler(
    private val viewModel: GameStartViewModel
) {

    /**
     * Suspends while the actions flow keeps emitting, so it returns only if that flow completes.
     */
    suspend fun handle() {
        viewModel.popupManager.actions
            .filter {
                it is PopupAction.NoConnectionDialogExit
                        || it is PopupAction.SomethingWrongDialogExit
            }
            .collect {
                viewModel.globalRouter.executeCommand(z.a.a.e.b(TabsScreen()))
            }
    }
}
