/*
 * Drives the premium subscription dialog. init loads the plan list into subscriptions and reports
 * the dialog as shown. The week, month and year handlers copy one loaded plan into
 * selectedSubscription, and onSubscribeClicked buys the chosen plan if the network is available. A
 * successful purchase or a back press goes through closeScreen, which logs the close reason,
 * closes the dialog and runs the popup exit action. A failed purchase or no network shows an error
 * dialog with retry and close actions instead.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.garvolor.colorbynumber.domain.model.Period
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumClosedReason
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.PremiumDialogState
import com.garvolor.colorbynumber.domain.model.billing.Subscription as SubscriptionInfo
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType as SubscriptionPeriod
import com.garvolor.colorbynumber.domain.model.billing.Subscriptions as SubscriptionsState
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.data.IResourceProvider
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class PremiumDialogViewModel @Inject constructor(
    private val interactor: IPremiumDialogInteractor,
    private val router: IPremiumDialogRouter,
    private val arguments: State<PremiumDialogState>,
    private val popupInteractor: IPopupInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val applicationScope: IApplicationScope,
    infoSystemActions: IInfoSystemActions,
    private val coreExternalApi: ICoreExternalApi,
    private val coreNetworkApi: ICoreNetworkApi,
    private val resourceProvider: IResourceProvider,
) : ViewModelBase(), IPremiumDialogViewModel {

    override val subscriptions = MutableLiveData<SubscriptionsState>()
    override val selectedSubscription = MutableLiveData<SubscriptionInfo>()
    /**
     * True while a purchase call is in flight; purchaseSubscription sets it before the call and
     * clears it afterwards, whatever the result.
     */
    override val purchaseProgress = MutableLiveData<Boolean>()

    private var period: Period? = null
    /**
     * The plan the subscribe button buys; it stays null until a plan handler runs, and until then
     * onSubscribeClicked does nothing.
     */
    private var selectedSubscriptionInfo: SubscriptionInfo? = null

    /**
     * Saved by getState and read back by onRestoreState, so the shown event is sent once per
     * dialog rather than on each recreation; onRestoreState has to run before the second coroutine
     * in init reads this flag.
     */
    private var viewInitialized: Boolean = false

    override fun getState(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)
        return bundle
    }

    override fun init(restored: Boolean) {
        viewModelScope.launch {
            // Only a successful result is posted; on failure subscriptions is left as it was, so
            // the plan handlers have nothing new to read.
            interactor.loadSubscriptions().onSuccess { subscriptions.postValue(it) }
        }

        viewModelScope.launch {
            if (!viewInitialized) {
                viewInitialized = true
                analyticsInteractor.submitPurchasePremiumPopupShown(arguments.get().origin, null)
            }
        }
    }

    override fun onBackPressed() {
        // Runs in the application scope rather than viewModelScope, which is cancelled when the
        // view model is cleared, so the close analytics and the exit action can finish after the
        // dialog is gone.
        applicationScope.launch {
            closeScreen(AnalyticsPremiumClosedReason.Exit)
        }
    }

    override fun onEulaClicked() {
        viewModelScope.launch {
            router.openEula()
        }
    }

    override fun onGooglePlayClicked() {
        viewModelScope.launch {
            router.openGooglePlaySubscriptions()
        }
    }

    override fun onMonthClicked() {
        selectedSubscriptionInfo = subscriptions.value?.monthSubscription
        period = Period.Month
        // postValue delivers on the main thread later, while selectedSubscriptionInfo is set
        // directly, so onSubscribeClicked sees the choice at once.
        selectedSubscription.postValue(subscriptions.value?.monthSubscription!!)
    }

    override fun onPrivacyClicked() {
        viewModelScope.launch {
            router.openPrivacyPolicy()
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        bundle?.let {
            viewInitialized = it.getBoolean(ARG_VIEW_INITIALIZED)
        }
    }

    override fun onSubscribeClicked() {
        viewModelScope.launch {
            val subscription = selectedSubscriptionInfo ?: return@launch
            // Only the current first value of the network flow is taken; when offline no purchase
            // is tried and the same error dialog as a failed purchase is shown.
            if (coreNetworkApi.isNetworkAvailable().first()) {
                purchaseSubscription(subscription)
            } else {
                handleError()
            }
        }
    }

    override fun onWeekClicked() {
        selectedSubscriptionInfo = subscriptions.value?.weekSubscription
        period = Period.Week
        selectedSubscription.postValue(subscriptions.value?.weekSubscription!!)
    }

    override fun onYearClicked() {
        selectedSubscriptionInfo = subscriptions.value?.yearSubscription
        period = Period.Year
        selectedSubscription.postValue(subscriptions.value?.yearSubscription!!)
    }

    private suspend fun closeScreen(reason: AnalyticsPremiumClosedReason) {
        // Order is fixed: the close reason is logged first, then the dialog is closed, then the
        // exit popup action runs.
        analyticsInteractor.submitPurchasePremiumPopupClosed(reason)
        router.closePremiumDialog()
        popupInteractor.invokeAction(popupInteractor.premiumDialogExit())
    }

    private fun handleError() {
        viewModelScope.launch {
            val state = arguments.get()
            // The retry action carries the dialog's source and origin arguments; the close action
            // carries none.
            router.showPurchaseError(
                popupInteractor.subscribePremiumRetryFromSomethingWentWrong(state.source, state.origin),
                popupInteractor.subscribePremiumCloseFromSomethingWentWrong()
            )
        }
    }

    private fun purchaseSubscription(subscription: SubscriptionInfo) {
        viewModelScope.launch {
            purchaseProgress.postValue(true)
            // Only whether the result succeeded is used; any failure value is dropped and leads to
            // the error dialog.
            val purchased = interactor.purchaseSubscription(subscription).isSuccess
            purchaseProgress.postValue(false)
            if (purchased) {
                // The purchase itself is reported by the billing code (item type, period and
                // trigger); no separate premium-purchase event is found in the analytics
                // interactor.
                closeScreen(AnalyticsPremiumClosedReason.Purchase)
            } else {
                handleError()
            }
        }
    }

    private fun toPeriod(subscriptionPeriod: SubscriptionPeriod): Period = when (subscriptionPeriod) {
        SubscriptionPeriod.WEEK -> Period.Week
        SubscriptionPeriod.MONTH -> Period.Month
        SubscriptionPeriod.YEAR -> Period.Year
    }

    companion object {
        /**
         * Bundle key under which getState stores viewInitialized and onRestoreState reads it back.
         */
        private const val ARG_VIEW_INITIALIZED = "ARG_VIEW_INITIALIZED"
    }
}
