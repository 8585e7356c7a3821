/*
 * Decides from remote config and the app-open count whether to offer the rate-us dialog. It runs
 * the dialog by navigating to its screen while listening to the popup action queue until a result
 * or an exit arrives.
 */
package app.analytics

import app.config.remote.RemoteConfigSource
import app.core.RequestProvider
import app.domain.repository.Repository
import app.handler.di.PopupActionQueue
import app.infosystem.BooleanGate
import app.screens.SimpleFragmentScreen
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RateUsManager(
    private val remoteConfigInteractor: RemoteConfigSource,
    private val imageRepository: Repository,
    private val dispatchers: RequestProvider,
    private val globalRouter: ScreenRouter,
    private val popupManager: PopupActionQueue
) : BooleanGate {

    private var job: Job? = null

    // True on the first-time count and on every later count that matches it modulo the repeat interval.
    override suspend fun isEnabled(): Boolean {
        val remoteConfig = remoteConfigInteractor.getRemoteConfig()
        val appOpenCount = imageRepository.appOpenCount()
        val completedCountOnOpen = remoteConfig.rateUsCompletedCountOther
        val firstTimeCompletedCount = remoteConfig.rateUsCompletedCountFirstTime
        // Example: with first-time 3 and interval 5, opens 3, 8 and 13 match; when first-time is
        // not below the interval, only the first-time count itself matches.
        return appOpenCount == firstTimeCompletedCount || (appOpenCount > firstTimeCompletedCount && appOpenCount % completedCountOnOpen == firstTimeCompletedCount)
    }

    override fun reset() {
        // Cancelling first keeps at most one collector alive when reset is called again.
        cancel()
        job = GlobalScope.launch(this.dispatchers.createCompletable()) {
            popupManager.actions.collect { action ->
                when (action) {
                    is PopupAction.ShowRateUsDialog -> {
                        globalRouter.navigateToScreen(
                            SimpleFragmentScreen
                        )
                    }
                    is PopupAction.RateUsDialogResult -> {
                        cancel()
                    }
                    is PopupAction.SomethingWrongDialogExit -> {
                        cancel()
                        // Cancels its own collection, then posts a negative RateUsDialogResult to
                        // the queue.
                        popupManager.post(PopupAction.RateUsDialogResult(false))
                    }
                }
            }
        }

        // Navigates once right away; a later ShowRateUsDialog action navigates to the same screen
        // again.
        globalRouter.navigateToScreen(
            SimpleFragmentScreen
        )
    }

    fun cancel() {
        job?.cancel()
    }

}
