/*
 * View model behind the no-connection dialog. Back press and retry both post a PopupAction to
 * popupManager in the view model scope. performRestore reports the NO_CONNECTION error to
 * analytics from GlobalScope, so the report is not tied to the view model's lifetime.
 */
package app.ui.dialogs.noconnection

import androidx.lifecycle.viewModelScope
import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NoConnectionViewModel(
    private val globalRouter: ScreenRouter,
    interactor: NoConnectionInteractor,
    private val popupManager: PopupActionQueue,
    private val arguments: NoConnectionPopupSource,
    private val dispatchers: RequestProvider,
    private val analytics: AnalyticsTracker
) : InitOnceViewModel(), NoConnectionScreen {

    override val scope = viewModelScope

    /**
     * Back press does not call the router; any exit handling is left to whatever consumes
     * NoConnectionDialogExit from the queue.
     */
    override fun onBackPressed() {
        scope.launch {
            popupManager.post(PopupAction.NoConnectionDialogExit)
        }
    }

    override fun onRetry() {
        // Retry pops the dialog first, then posts the action that arguments supplies.
        globalRouter.back()
        scope.launch {
            popupManager.post(arguments.getPopupAction())
        }
    }

    override fun performRestore(restored: Boolean) {
        GlobalScope.launch(dispatchers.createMaybe()) {
            analytics.trackErrorShown(ErrorType.NO_CONNECTION)
        }
    }
}
