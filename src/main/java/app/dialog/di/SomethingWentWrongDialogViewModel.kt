/*
 * Backs the something-went-wrong dialog. Both exits close the current screen through the router
 * and then queue a popup action. The positive button re-posts the action carried in args, while
 * back posts SomethingWrongDialogExit. Initialisation records an error-shown analytics event.
 */
package app.dialog.di

import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import androidx.lifecycle.viewModelScope
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SomethingWentWrongDialogViewModel(
	private val globalRouter: ScreenRouter,
	private val args: PopupArgs,
	private val popupManager: PopupActionQueue,
	
	private val dispatchers: RequestProvider,
	private val analytics: AnalyticsTracker
) : InitOnceViewModel(),
	SomethingWentWrongScreen {
	
	override val scope = viewModelScope
	
	override fun onPositiveClicked() {
		globalRouter.back()
		popupManager.post(args.popupAction)
	}
	
	override fun onBackPressed() {
		globalRouter.back()
		popupManager.post(PopupAction.SomethingWrongDialogExit)
	}
	
	override fun innerInit(restored: Boolean) {
		// GlobalScope lets the tracking call outlive the view model, so closing the dialog does
		// not cancel it.
		GlobalScope.launch(dispatchers.createMaybe()) {
			analytics.trackErrorShown(ErrorType.SOMETHING_WENT_WRONG)
		}
	}
}
