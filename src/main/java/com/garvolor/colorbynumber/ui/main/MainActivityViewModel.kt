package com.garvolor.colorbynumber.ui.main

import android.os.Bundle
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.use_case.LandscapeEnabledUseCase
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.ui.infosystem.IInfoSystemPopupTriggerInteractor
import com.garvolor.colorbynumber.ui.main.ObserveStartupState
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.domain.model.SubscriptionState
import com.garvolor.colorbynumber.domain.model.isExpired
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractor2
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.interactor.AppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor

class MainActivityViewModel @Inject constructor(
    private val interactor: MainActivityInteractor2,
    savedState: State<MainActivityArgs>,
    private val infoSystemPopupTriggerInteractor: IInfoSystemPopupTriggerInteractor,
    private val subscriptionInteractor: ISubscriptionInteractor,
    private val premiumPopupManager: IPremiumPopupManager,
    private val screenTracker: IScreenTrackerUi,
    landscapeEnabledUseCase: LandscapeEnabledUseCase,
    private val rewardedPopupManager: IUnlockImageRewardedPopupManager,
    private val startupInteractor: IAppStartupInteractor,
    private val appStateInteractor: AppStateInteractor,
) : BaseViewModel(), ObserveStartupState {
    /**
     * asLiveData collects each flow only while the LiveData has active observers.
     */
    override val activityState = interactor.activityStateFlow.asLiveData()
    override val isKeepScreenOn = interactor.isKeepScreenOnFlow.asLiveData()
    override val isUiEnabled = interactor.isUiEnabledFlow.asLiveData()
    override val isLoadingVisible = interactor.isLoadingVisibleFlow.asLiveData()
    override val landscapeEnabled = landscapeEnabledUseCase.isLandscapeEnabled().asLiveData()

    /**
     * Only the info popup trigger's state is saved. Its entries are copied into a fresh Bundle.
     */
    override val state: Bundle get() {
        val bundle = Bundle()
        bundle.putAll(infoSystemPopupTriggerInteractor.getState())
        return bundle
    }

    /**
     * The coroutines run independently, so a long onStartup never delays observeAppState. All
     * are cancelled when viewModelScope is cleared. The unlock-picture popup manager observes its
     * rewarded videos' outcomes, and a subscription that lapsed opens the premium-expired dialog
     * while the tabs show.
     */
    override fun init(restored: Boolean) {
        viewModelScope.launch {
            startupInteractor.onStartup(restored)
        }
        viewModelScope.launch {
            appStateInteractor.observeAppState()
        }
        rewardedPopupManager.init(viewModelScope, restored)
        // Dispatched, not immediate: the tracker reports the tabs from inside their fragment
        // transaction, where the dialog cannot be opened.
        viewModelScope.launch(Dispatchers.Main) {
            screenTracker.fragmentsStateFlow
                .map { it.isInTabs }
                .distinctUntilChanged()
                .flatMapLatest { inTabs -> if (inTabs) subscriptionInteractor.subscriptionStateFlow else emptyFlow<SubscriptionState>() }
                .filter { it.isExpired() }
                .collect { premiumPopupManager.showPremiumExpiredDialog() }
        }
    }

    /**
     * bundle is passed on unchanged, including null when there is no saved state.
     */
    override fun onRestoreState(bundle: Bundle?) {
        infoSystemPopupTriggerInteractor.onRestoreState(bundle)
    }

    /** The launcher's start: the interactor routes the first screen, then the view model starts. */
    override fun initialize(restored: Boolean) {
        interactor.init(restored)
        init(restored)
    }

    override fun handleDeepLink(path: String) = interactor.onDeepLinkPath(path)

    override fun clearPendingDeepLink() = interactor.onNewIntent()

    override fun onResume() = Unit

    /** The activity's content (its global container) is shown once onCreate is done. */
    override fun onCreated(savedInstanceState: Bundle?) = interactor.onGlobalContainerShown()
}
