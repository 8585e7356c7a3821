package com.garvolor.colorbynumber.ui.dialogs.premium

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.garvolor.colorbynumber.domain.model.Period
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumClosedReason
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.oilpainting.R
import e40.ProductCatalog
import e40.SubscriptionProduct
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import p60.FragmentRouter2
import p60.PremiumDialogInteractor
import p60.PremiumDialogViewModelApi
import p60.SubscriptionInfo
import p60.SubscriptionPeriod
import p60.SubscriptionsState
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.data.IResourceProvider
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

/**
 * Backs the premium dialog: loads the product catalog into three subscription options, tracks the
 * chosen one and runs the purchase.
 */
class PremiumDialogViewModel @Inject constructor(
    private val interactor: PremiumDialogInteractor,
    private val router: FragmentRouter2,
    private val arguments: State<PremiumDialogState>,
    private val popupInteractor: IPopupInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val applicationScope: IApplicationScope,
    infoSystemActions: IInfoSystemActions,
    private val coreExternalApi: ICoreExternalApi,
    private val coreNetworkApi: ICoreNetworkApi,
    private val resourceProvider: IResourceProvider,
) : ViewModelBase(), PremiumDialogViewModelApi {

    override val subscriptions = MutableLiveData<SubscriptionsState>()
    override val selectedSubscription = MutableLiveData<SubscriptionInfo>()
    override val purchaseProgress = MutableLiveData<Boolean>()

    private var productCatalog: ProductCatalog? = null
    private var period: Period? = null
    private var selectedSubscriptionInfo: SubscriptionInfo? = null

    /**
     * Written by getState and read back in onRestoreState, so the popup-shown event is sent once
     * per dialog and not again after a state restore.
     */
    private var viewInitialized: Boolean = false

    override fun getState(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)
        return bundle
    }

    override fun init(restored: Boolean) {
        // Posts asynchronously, so subscriptions.value stays null until this post is delivered.
        viewModelScope.launch {
            val catalog = interactor.getProductCatalog()
            productCatalog = catalog
            subscriptions.postValue(
                SubscriptionsState(
                    toSubscriptionInfo(catalog.weekSubscription),
                    toSubscriptionInfo(catalog.monthSubscription),
                    toSubscriptionInfo(catalog.yearSubscription),
                )
            )
        }

        // Only on a fresh start, not when the state was restored
        if (!restored) {
            // Runs on the application scope so purchase setup keeps going after this view model's
            // scope is cancelled.
            applicationScope.launch {
                interactor.initPurchases()
            }
        }
        viewModelScope.launch {
            if (!viewInitialized) {
                viewInitialized = true
                analyticsInteractor.submitPurchasePremiumPopupShown()
            }
        }
    }

    override fun onBackPressed() {
        // The application scope lets the close analytics and exit popup action finish even if
        // viewModelScope is cancelled once the dialog closes.
        applicationScope.launch {
            closeScreen(AnalyticsPremiumClosedReason.Back)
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

    /**
     * Call only after subscriptions has a value, because the !! throws while the catalog is still
     * loading. The same holds for onWeekClicked and onYearClicked.
     */
    override fun onMonthClicked() {
        selectedSubscriptionInfo = subscriptions.value?.monthSubscription
        period = Period.Month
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
            // Does nothing until a period has been picked.
            val subscription = selectedSubscriptionInfo ?: return@launch
            if (coreNetworkApi.isNetworkAvailable()) {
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

    /**
     * Order: report the close reason, close the dialog, then trigger the popup exit action.
     */
    private suspend fun closeScreen(reason: AnalyticsPremiumClosedReason) {
        analyticsInteractor.submitPurchasePremiumPopupClosed(reason)
        router.closePremiumDialog()
        popupInteractor.invokeAction(popupInteractor.premiumDialogExit())
    }

    private fun handleError() {
        viewModelScope.launch {
            router.showPurchaseError()
        }
    }

    private fun purchaseSubscription(subscription: SubscriptionInfo) {
        viewModelScope.launch {
            // The spinner stays on for the whole purchase call and is turned off on both success
            // and failure.
            purchaseProgress.postValue(true)
            val purchased = interactor.purchaseSubscription(subscription.productId)
            purchaseProgress.postValue(false)
            if (purchased) {
                // The reported period comes from the purchased subscription, not from the period
                // field set by the click handlers.
                analyticsInteractor.submitPurchasePremium(toPeriod(subscription.period))
                closeScreen(AnalyticsPremiumClosedReason.Purchased)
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

    /**
     * Converts a catalog product into a dialog option. title must be non-null whenever buttonTitle
     * is null, or the !! throws. description is null without a free trial. Otherwise it formats
     * the trial value and the button title into popup_premium_button_start_desc.
     */
    private fun toSubscriptionInfo(product: SubscriptionProduct): SubscriptionInfo {
        val productId = product.productId
        val subscriptionPeriod = when (product.type) {
            SubscriptionType.WEEK -> SubscriptionPeriod.WEEK
            SubscriptionType.MONTH -> SubscriptionPeriod.MONTH
            SubscriptionType.YEAR -> SubscriptionPeriod.YEAR
        }
        val freeTrialPeriod = product.freeTrialPeriod
        // Products without a dedicated button title fall back to their title
        val buttonTitle = product.buttonTitle ?: product.title!!
        val description = product.freeTrialPeriod?.let {
            resourceProvider.getStringByKey(
                R.string.popup_premium_button_start_desc,
                it.value,
                product.buttonTitle ?: product.title!!
            )
        }
        return SubscriptionInfo(productId, subscriptionPeriod, buttonTitle, freeTrialPeriod, description)
    }

    companion object {
        private const val ARG_VIEW_INITIALIZED = "ARG_VIEW_INITIALIZED"
    }
}
