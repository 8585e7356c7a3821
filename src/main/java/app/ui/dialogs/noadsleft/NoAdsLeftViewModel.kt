/*
 * View model behind the no-ads-left dialog. Back press and close both pop the current screen
 * through globalRouter. performRestore reports the NO_VIDEO_ADS_TO_WATCH error to analytics.
 */
package app.ui.dialogs.noadsleft

import androidx.lifecycle.viewModelScope
import app.core.RequestProvider
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NoAdsLeftViewModel(
    interactor: NoAdsLeftInteractor,
    private val arguments: NoAdsLeftArguments,
    private val globalRouter: ScreenRouter,
    private val dispatchers: RequestProvider,
    private val analytics: AnalyticsTracker
) : InitOnceViewModel(), NoAdsLeftScreen {

    /**
     * viewModelScope serves as the scope required by ScopeProvider.
     */
    override val scope = viewModelScope

    override fun onBackPressed() {
        globalRouter.back()
    }

    override fun close() {
        globalRouter.back()
    }

    override fun performRestore(restored: Boolean) {
        // GlobalScope keeps the report running even after the view model is cleared; createMaybe
        // supplies the coroutine context.
        GlobalScope.launch(dispatchers.createMaybe()) {
            analytics.trackErrorShown(ErrorType.NO_VIDEO_ADS_TO_WATCH)
        }
    }
}
