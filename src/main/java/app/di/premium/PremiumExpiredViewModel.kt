/*
 * Backs the dialog shown when a premium subscription has expired. onCreate starts a subscription
 * restore once per view, keeping that fact in a flag that the state bundle carries across
 * recreation. performRestore loads the last subscription into LiveData and posts false on
 * closeState, or opens an error screen on failure. onResume then needs that loaded value to log
 * analytics and start a purchase, and does nothing until it exists. The navigation callbacks
 * forward to the routers, the popup queue and the navigator.
 */
package app.di.premium

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.PremiumTrigger
import app.lib.coloring.data.analytics.SubscriptionPeriod
import app.navigation.GlobalNavigator
import app.lib.coloring.ui.dialogs.Navigator
import app.result.Result
import app.screens.RouterStack
import app.screens.SomethingWentWrongScreen
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import subscription.model.SubscriptionItem

class PremiumExpiredViewModel(
    private val interactor: PremiumExpiredDialogInteractor,
    private val globalRouter: ScreenRouter,
    private val currentRouterContainer: RouterStack,
    private val popupManager: PopupActionQueue,
    private val analytics: AnalyticsTracker,
    private val dispatchers: RequestProvider,
    private val privacyEulaConsumer: GlobalNavigator,
) : InitOnceViewModel(), PremiumExpiredDialogHost, Navigator {

    override val scope = viewModelScope

    /**
     * Written into the bundle from state and read back in onCreate, so a recreated view skips the
     * restore.
     */
    private var viewInitialized = false
    /**
     * Stays null until loadLastSubscription succeeds, which is the only place it is set.
     */
    private val subscriptionInfo = MutableLiveData<SubscriptionItem>()
    /**
     * In this class it is only ever posted false, after a successful load.
     */
    private val closeEvents = MutableLiveData<Boolean>()

    override fun onCreate(savedState: Bundle?) {
        if (savedState != null) {
            viewInitialized = savedState.getBoolean(ARG_VIEW_INITIALIZED)
        }
        // Restore runs only once per view, not again after a state restore
        if (!viewInitialized) {
            scope.launch { interactor.subscriptionInteractor.restore() }
            viewInitialized = true
        }
    }

    override val closeState: LiveData<Boolean>
        get() = closeEvents
    /**
     * Builds a new Bundle on each read, holding only the initialized flag.
     */
    override val state: Bundle
        get() = Bundle().apply {
            putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)
        }

    override fun getExpiredSubscription(): LiveData<SubscriptionItem> = subscriptionInfo

    override fun onBackPressed() {
        globalRouter.back()
        // Posted after the router goes back, so the queue learns that the dialog was dismissed.
        popupManager.post(PopupAction.PremiumDialogExit)
    }

    override fun navigateToSubscriptions() {
        currentRouterContainer.pop(globalRouter)
    }

    /**
     * Starts three independent coroutines, so the subscription load is not ordered against
     * innerInit or initExpired.
     */
    override fun performRestore(restored: Boolean) {
        currentRouterContainer.push(globalRouter)
        scope.launch {
            innerInit()
        }
        GlobalScope.launch(dispatchers.createMaybe()) {
            initExpired()
        }
        scope.launch {
            when (val result = interactor.loadLastSubscription()) {
                is Result.Success -> {
                    // Set directly with value because viewModelScope runs on the main thread.
                    subscriptionInfo.value = result.data
                    closeEvents.postValue(false)
                }
                is Result.Failure -> globalRouter.navigateToScreen(SomethingWentWrongScreen(PopupAction.ShowPremiumExpiredDialog))
            }
        }
    }

    // Tracks and starts the purchase of the subscription currently shown
    override fun onResume() {
        val info = subscriptionInfo.value
        if (info != null) {
            // The period is converted before launching, so analytics uses the subscription that
            // was read here.
            val period = toPeriod(info.period)
            scope.launch {
                // Runs in its own job on another dispatcher, so the purchase below does not wait
                // for tracking.
                dispatchers.provideDeliverer().launch(dispatchers.createMaybe()) {
                    analytics.trackPurchase(period, PremiumTrigger.SUBSCRIPTION_EXPIRED)
                }
                interactor.subscriptionInteractor.purchase(info)
                    .onError { globalRouter.navigateToScreen(SomethingWentWrongScreen(PopupAction.ShowPremiumExpiredDialog)) }
            }
        }
    }

    /**
     * Maps the billing period enum onto the analytics enum one to one, for example MONTHLY becomes
     * Month; the when is exhaustive, so a new billing constant stops compilation until it is
     * mapped.
     */
    fun toPeriod(period: app.lib.coloring.data.billing.subscription.model.SubscriptionPeriod): SubscriptionPeriod {
        return when (period) {
            app.lib.coloring.data.billing.subscription.model.SubscriptionPeriod.WEEKLY -> SubscriptionPeriod.Week
            app.lib.coloring.data.billing.subscription.model.SubscriptionPeriod.MONTHLY -> SubscriptionPeriod.Month
            app.lib.coloring.data.billing.subscription.model.SubscriptionPeriod.YEARLY -> SubscriptionPeriod.Year
        }
    }

    override fun openStart() {
        privacyEulaConsumer.openStart()
    }

    override fun openDetails() {
        privacyEulaConsumer.openDetails()
    }

    companion object {
        private const val ARG_VIEW_INITIALIZED = "ARG_VIEW_INITIALIZED"
    }
}
