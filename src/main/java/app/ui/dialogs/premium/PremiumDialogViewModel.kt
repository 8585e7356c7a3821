/*
 * Drives the premium subscription dialog. On restore it registers its router and starts the
 * loading coroutines. Tier picks record a subscription and a period, which the buy action turns
 * into a purchase coroutine. State reaches the view through LiveData getters, and a saved flag
 * keeps first-show tracking from repeating after recreation.
 */
package app.ui.dialogs.premium

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import app.core.RequestProvider
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.SubscriptionPeriod
import app.info.viewmodel.InfoSystemActionsImpl
import app.navigation.GlobalNavigator
import app.navigation.Navigator
import app.screens.RouterStack
import app.screens.SomethingWentWrongScreen
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import subscription.model.SubscriptionData
import subscription.model.SubscriptionItem

class PremiumDialogViewModel(
    private val interactor: PremiumDialogInteractor,
    private val arguments: PremiumHost,
    private val globalRouter: ScreenRouter,
    private val currentRouterContainer: RouterStack,
    private val popupManager: PopupActionQueue,
    private val analytics: AnalyticsTracker,
    private val dispatchers: RequestProvider,
    private val privacyEulaConsumer: GlobalNavigator,
    private val infoSystemActions: InfoSystemActionsImpl
) : InitOnceViewModel(),
    PremiumContract,
    Navigator {

    /**
     * Saved through getState so that the first-show work in restoreState runs once, even across
     * recreation.
     */
    private var viewInitialized = false
    private val purchaseResult = MutableLiveData<SubscriptionData>()
    private val priceList = MutableLiveData<SubscriptionItem>()
    private val periodSelection = MutableLiveData<PremiumActions.Period>()
    private val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The selection handlers set this together with selectedPeriod; onBuyClicked launches a
     * purchase only when both are non-null.
     */
    private var selectedSubscription: SubscriptionItem? = null
    private var selectedPeriod: SubscriptionPeriod? = null
    private val coroutineScope = MediaSessionCompat.c0(this)

    override val scope: CoroutineScope = coroutineScope

    override fun openStart() {
        privacyEulaConsumer.openStart()
    }

    override fun openDetails() {
        privacyEulaConsumer.openDetails()
    }

    /**
     * Undoes the push made in performRestore, keeping the router stack balanced.
     */
    override fun detachRouter() {
        currentRouterContainer.pop(globalRouter)
    }

    /**
     * Registers the router before starting the loaders. premiumLoadCoroutine runs in GlobalScope,
     * so unlike the other two it is not bound to this view model's scope.
     */
    override fun performRestore(restored: Boolean) {
        currentRouterContainer.push(globalRouter)
        coroutineScope.launch { premiumInitCoroutine() }
        GlobalScope.launch { premiumLoadCoroutine() }
        coroutineScope.launch { loadSubscriptionsCoroutine() }
    }

    @Suppress("KDocMissingDocumentation")
    override fun onPeriodSelected() {
        selectedSubscription = purchaseResult.d()?.monthSubscription
        selectedPeriod = SubscriptionPeriod.Month
        periodSelection.m(PremiumActions.Period.MONTH)
    }

    @Suppress("KDocMissingDocumentation")
    override fun onPurchaseClicked() {
        selectedSubscription = purchaseResult.d()?.yearSubscription
        selectedPeriod = SubscriptionPeriod.Year
        periodSelection.m(PremiumActions.Period.YEAR)
    }

    @Suppress("KDocMissingDocumentation")
    override fun onSubscribeClicked() {
        selectedSubscription = purchaseResult.d()?.weekSubscription
        selectedPeriod = SubscriptionPeriod.Week
        periodSelection.m(PremiumActions.Period.WEEK)
    }

    // Starts the purchase only once both a subscription and a period are selected.
    @Suppress("KDocMissingDocumentation")
    override fun onBuyClicked() {
        // Copied to locals so the null checks can smart-cast and the launched coroutine uses the
        // values as they were at the click.
        val subscription = selectedSubscription
        val period = selectedPeriod
        if (subscription != null && period != null) {
            coroutineScope.launch { purchaseCoroutine(period, subscription) }
        }
    }

    @Suppress("KDocMissingDocumentation")
    override fun onBackPressed() {
        globalRouter.back()
        popupManager.post(PopupAction.PremiumDialogExit)
    }

    /**
     * Example: on first creation the state is null and the flag stays false, so the show is
     * tracked and onViewCreatedCoroutine is launched. After recreation the bundle holds true, and
     * both steps are skipped.
     */
    override fun restoreState(state: Bundle?) {
        state?.let {
            viewInitialized = it.getBoolean(ARG_VIEW_INITIALIZED)
        }
        if (!viewInitialized) {
            // With no productId nothing is tracked, but the flag is still set, so the work is
            // never retried.
            arguments.productId?.let {
                infoSystemActions.trackPremiumScreenShow(it)
                coroutineScope.launch { it.onViewCreatedCoroutine(this@PremiumDialogViewModel) }
            }
            viewInitialized = true
        }
    }

    /**
     * Only the init flag is saved; tiers and selections are not kept across recreation.
     */
    override fun getState(): Bundle {
        return Bundle().apply {
            putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)
        }
    }

    override fun getPurchaseResult(): LiveData<SubscriptionData> = purchaseResult

    override fun getPriceList(): LiveData<SubscriptionItem> {
        return priceList
    }

    override fun getPeriodSelection(): LiveData<PremiumActions.Period> = periodSelection

    override fun getLoading(): LiveData<Boolean> {
        return loading
    }

    companion object {
        private const val ARG_VIEW_INITIALIZED = "ARG_VIEW_INITIALIZED"

        /**
         * Navigates the shared router to SomethingWentWrongScreen, carrying a ShowPremiumDialog
         * action built from the host's billing repository and product id.
         */
        @Suppress("KDocMissingDocumentation")
        fun showPremiumDialog(viewModel: PremiumDialogViewModel) {
            viewModel.globalRouter
                .navigateToScreen(
                    SomethingWentWrongScreen(
                        PopupAction.ShowPremiumDialog(
                            viewModel.arguments.billingRepository,
                            viewModel.arguments.productId
                        )
                    )
                )
        }
    }
}
