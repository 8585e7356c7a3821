/*
 * Opens the premium or premium-expired screen. While one is open, it listens on the shared
 * PopupActionQueue so it can reopen either screen on request or stop listening on an exit action.
 * track opens the premium screen only when the first premium value is false. flush always opens
 * the expired screen. Each opening restarts the single listener held in subscriptionJob.
 */
package app.analytics

import app.core.RequestProvider
import app.domain.device.AnalyticsTracker
import app.domain.usecase.HasPremiumUseCase
import app.handler.di.PopupActionQueue
import app.info.model.PremiumTrigger
import app.screens.PremiumExpiredScreen
import app.screens.PremiumScreen
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PremiumPopupManager(
    private val globalRouter: ScreenRouter,
    private val popupManager: PopupActionQueue,
    private val dispatchers: RequestProvider,
    private val hasPremiumUseCase: HasPremiumUseCase
) : AnalyticsTracker {
    private var subscriptionJob: Job? = null
    override suspend fun track(origin: PremiumTrigger, placementId: String) {
        // Only the current premium state is used, and first() suspends until observePremium emits
        // once.
        val hasPremiumFlow = hasPremiumUseCase.observePremium().first()
        if (!hasPremiumFlow) {
            subscribeChannel()
            globalRouter.openScreen(PremiumScreen(origin, placementId))
        }
    }

    override suspend fun flush() {
        subscribeChannel()
        globalRouter.openScreen(PremiumExpiredScreen)
    }

    private fun subscribeChannel() {
        cancelSubscription()
        // The listener runs in GlobalScope, so it outlives the caller and stops only through
        // cancelSubscription. Cancelling the previous job first leaves one listener from this
        // manager.
        subscriptionJob = GlobalScope.launch(dispatchers.createCompletable()) {
            popupManager.actions.collect {
                when (it) {
                    is PopupAction.ShowPremiumExpiredDialog -> globalRouter.openScreen(
                        PremiumExpiredScreen
                    )

                    is PopupAction.ShowPremiumDialog -> globalRouter.openScreen(
                        PremiumScreen(
                            it.origin,
                            it.infoItemPlacementId
                        )
                    )

                    is PopupAction.SomethingWrongDialogExit -> cancelSubscription()
                    is PopupAction.PremiumDialogExit -> cancelSubscription()
                }
            }
        }
    }

    private fun cancelSubscription() {
        subscriptionJob?.cancel()
    }
}
