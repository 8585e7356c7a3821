/*
 * Drives the no-connection screen. Back goes through the screen router, while retry and automatic
 * dismissal go through the app router. On each restore it watches the session store, leaves the
 * screen once a successful result arrives, and logs an analytics event for the shown error.
 */
package app.di.fragments.noconnection

import androidx.lifecycle.viewModelScope
import app.core.RequestProvider
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.init.AppRouter
import app.result.Result
import app.screens.StoreProgressScreen
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class NoConnectionViewModel(
    private val dispatchers: RequestProvider,
    private val router: ScreenRouter,
    private val localRouter: AppRouter,
    private val interactor: NoConnectionInteractor,
    private val arguments: Arguments,
    private val analytics: AnalyticsTracker
) : InitOnceViewModel(), NoConnectionScreen {

    /**
     * viewModelScope is cancelled when the view model is cleared, which stops the store collection
     * and any pending navigation.
     */
    override val scope = viewModelScope

    override fun onBackPressed() {
        router.back()
    }

    override fun onRetry() {
        scope.launch {
            localRouter.replace(StoreProgressScreen.instance)
        }
    }

    override fun performRestore(restored: Boolean) {
        // Collection lasts until the first successful store emission, which pops this screen; later
        // emissions are ignored.
        scope.launch(dispatchers.createMaybe()) {

            // Leave this screen once the store loads successfully
            interactor.storeRepository.observeStore()
                .filter { it is Result.Success }
                .take(1)
                .collect {
                    // This launch runs on scope itself, so back() uses viewModelScope's
                    // main-thread context rather than the collector's dispatcher.
                    scope.launch { localRouter.back() }
                }
        }

        // GlobalScope keeps the analytics call running even if the view model is cleared first.
        GlobalScope.launch { analytics.trackErrorShown(ErrorType.NO_CONNECTION) }
    }
}
