/*
 * Presents the premium-expired dialog's state and turns its clicks into interactor, router and
 * analytics calls. init starts three coroutines: one relays the interactor's subscription stream
 * through a shared flow into LiveData, one posts the interactor's view-state booleans to progress,
 * and one loads initial data. The load runs on the application scope and only on a fresh start, so
 * it is not tied to this view model's lifetime. onRestoreState and getState carry the
 * viewInitialized flag across saved state, so interactor.initializeView runs once per dialog
 * rather than on every restore. Each click handler launches on viewModelScope and hands off to a
 * private suspend helper.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import android.os.Bundle
import androidx.lifecycle.asLiveData
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.model.billing.ProductDetails
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumClosedReason
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogRouter
import com.garvolor.colorbynumber.ui.dialogs.premium_expired.IPremiumExpiredDialogViewModel
import androidx.lifecycle.MutableLiveData

class PremiumExpiredDialogViewModel @Inject constructor(
    private val interactor: IPremiumExpiredDialogInteractor,
    private val router: IPremiumExpiredDialogRouter,
    private val popupInteractor: IPopupInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val coreExternalApi: ICoreExternalApi
) : ViewModelBase(), IPremiumExpiredDialogViewModel {
    /*** VARIABLES ***/
    private val subscriptionFlow = MutableSharedFlow<ProductDetails>()
    /**
     * asLiveData collects the shared flow only while the LiveData is observed. Its value is the
     * last product delivered during that time, and onRenewClicked reads that value.
     */
    override val singleSubscription = subscriptionFlow.asLiveData()
    /**
     * The value is set with postValue from the view-state collector, so the update can come from
     * any thread and is applied on the main thread later.
     */
    override val progress = MutableLiveData<Boolean>()
    /**
     * Tracks whether interactor.initializeView has been started for this dialog. getState saves it
     * and onRestoreState reads it back.
     */
    private var viewInitialized = false

    /*** INITIALIZATION ***/
    override fun init(restored: Boolean) {
        viewModelScope.launch { observeSubscription() }
        if (!restored) {
            // This runs only when restored is false, so a restore does not load the data a second
            // time. The io dispatcher on the application scope lets the load finish even if this
            // view model is cleared first.
            applicationScope.launch(dispatchers.io) { loadInitialData() }
        }
        viewModelScope.launch { observeViewState() }
    }

    override fun onRestoreState(bundle: Bundle?) {
        if (bundle != null) {
            // When the bundle is null, the flag keeps its current value, which is false on a first
            // creation.
            viewInitialized = bundle.getBoolean(ARG_VIEW_INITIALIZED)
        }
        if (!viewInitialized) {
            viewModelScope.launch { initializeView() }
            // The flag is set right after the launch, not when initializeView finishes. A state
            // save taken while the call is still running therefore records true, and the call is
            // not repeated on restore.
            viewInitialized = true
        }
    }

    override fun getState() = Bundle().apply {
        putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)
    }

    /*** OBSERVERS ***/
    private suspend fun observeSubscription() {
        interactor.observeSubscription().collect { subscriptionFlow.emit(it) }
    }

    private suspend fun observeViewState() {
        interactor.observeViewState().collect { progress.postValue(it) }
    }

    /*** HANDLERS ***/
    private suspend fun loadInitialData() {
        interactor.loadInitialData()
    }

    private suspend fun initializeView() {
        interactor.initializeView()
    }

    private suspend fun handleError() {
        // The result of popupInteractor.showPremiumExpiredDialog() is passed straight to the
        // router as the argument for opening the something-wrong dialog.
        router.openSomethingWrongDialogFromPremiumExpired(popupInteractor.showPremiumExpiredDialog())
    }

    /**
     * The steps run in this order: the closing reason is reported to analytics, the dialog is
     * closed, and then the popup interactor runs its premium-dialog exit action.
     */
    private suspend fun closeScreen(reason: AnalyticsPremiumClosedReason) {
        analyticsInteractor.submitPurchasePremiumPopupClosed(reason)
        router.closePremiumExpiredDialog()
        popupInteractor.invokeAction(popupInteractor.premiumDialogExit())
    }

    /*** ACTIONS ***/
    override fun onGooglePlayClicked() {
        viewModelScope.launch { openGooglePlay() }
    }

    override fun onRenewClicked() {
        // When no product has reached singleSubscription yet, the value is null and the click does
        // nothing.
        singleSubscription.value?.let {
            viewModelScope.launch { renewSubscription(it) }
        }
    }

    override fun onBackPressed() {
        viewModelScope.launch { handleBackPress() }
    }

    override fun onEulaClicked() {
        viewModelScope.launch { openEula() }
    }

    override fun onPrivacyClicked() {
        viewModelScope.launch { openPrivacy() }
    }

    private suspend fun openGooglePlay() {
        router.openGooglePlay()
    }

    private suspend fun renewSubscription(productDetails: ProductDetails) {
        // A false result from the interactor sends the user to the error dialog through
        // handleError. A true result does nothing more here.
        if (!interactor.renewSubscription(productDetails)) {
            handleError()
        }
    }

    private suspend fun handleBackPress() {
        // A back press is reported with the Exit reason before the dialog closes.
        closeScreen(AnalyticsPremiumClosedReason.Exit)
    }

    private suspend fun openEula() {
        router.openEula()
    }

    private suspend fun openPrivacy() {
        router.openPrivacy()
    }

    companion object {
        private const val ARG_VIEW_INITIALIZED = "ARG_VIEW_INITIALIZED"
    }
}
