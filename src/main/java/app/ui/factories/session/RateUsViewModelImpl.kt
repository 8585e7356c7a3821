/*
 * Turns the popup's outcome into three effects in order: an analytics consent event, closing the
 * screen, and posting a RateUsDialogResult with true or false to the popup queue.
 */
package app.ui.factories.session

import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.ConsentAnswer
import app.screens.SomethingWentWrongScreen
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RateUsViewModelImpl @Inject constructor(
    private val popupManager: PopupActionQueue,
    private val router: ScreenRouter,
    private val analytics: AnalyticsTracker,
    private val dispatchers: RequestProvider
) : InitOnceViewModel(), RateUsViewModel {

    /**
     * Nothing to restore; the popup keeps no state here.
     */
    override fun performRestore(restored: Boolean) {
    }

    override fun accept() {
        trackResult(ConsentAnswer.ACCEPTED)
        router.back()
        popupManager.post(PopupAction.RateUsDialogResult(true))
    }

    override fun decline() {
        trackResult(ConsentAnswer.DECLINED)
        router.back()
        popupManager.post(PopupAction.RateUsDialogResult(false))
    }

    private fun trackResult(consentAnswer: ConsentAnswer) {
        // Runs on GlobalScope, so the event is still sent after router.back() has popped the
        // screen.
        GlobalScope.launch(dispatchers.createMaybe()) {
            analytics.trackConsentAnswer(consentAnswer)
        }
    }

    /**
     * Fallback route: opens the something-went-wrong screen carrying a ShowRateUsDialog action,
     * and posts no result.
     */
    override fun showRateUsDialog() {
        router.navigateToScreen(SomethingWentWrongScreen(PopupAction.ShowRateUsDialog))
    }
}
