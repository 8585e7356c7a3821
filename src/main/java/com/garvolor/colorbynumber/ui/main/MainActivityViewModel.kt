package com.garvolor.colorbynumber.ui.main

import android.os.Bundle
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.use_case.LandscapeEnabledUseCase
import viewmodel.BaseViewModel
import subscription.SubscriptionInteractor
import infopopup.IInfoSystemPopupTriggerInteractor
import mainui.ObserveStartupState
import javax.inject.Inject
import kotlinx.coroutines.launch
import savedstate.ISavedState
import analytics.ScreenTracker
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractor2
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import popups.UnlockImageRewardedPopupManager
import interactor.AppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor

class MainActivityViewModel @Inject constructor(
    interactor: MainActivityInteractor,
    savedState: ISavedState,
    private val infoSystemPopupTriggerInteractor: IInfoSystemPopupTriggerInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val premiumPopupManager: IPremiumPopupManager,
    private val screenTracker: ScreenTracker,
    landscapeEnabledUseCase: LandscapeEnabledUseCase,
    private val rewardedPopupManager: UnlockImageRewardedPopupManager,
    private val startupInteractor: IAppStartupInteractor,
    private val appStateInteractor: AppStateInteractor,
) : BaseViewModel(), ObserveStartupState {
    /**
     * asLiveData collects each flow only while the LiveData has active observers.
     */
    override val activityState = interactor.activityStateFlow.asLiveData()
    override val isKeepScreenOn = interactor.isKeepScreenOnFlow().asLiveData()
    override val isUiEnabled = interactor.isUiEnabledFlow().asLiveData()
    override val isLoadingVisible = interactor.isLoadingVisibleFlow().asLiveData()
    override val landscapeEnabled = landscapeEnabledUseCase.isLandscapeEnabled().asLiveData()

    /**
     * Only the info popup trigger's state is saved. Its entries are copied into a fresh Bundle.
     */
    override fun getState(): Bundle {
        val bundle = Bundle()
        bundle.putAll(infoSystemPopupTriggerInteractor.getState())
        return bundle
    }

    /**
     * The two coroutines run independently, so a long onStartup never delays observeAppState. Both
     * are cancelled when viewModelScope is cleared.
     */
    override fun init(restored: Boolean) {
        viewModelScope.launch {
            startupInteractor.onStartup(restored)
        }
        viewModelScope.launch {
            appStateInteractor.observeAppState()
        }
    }

    /**
     * bundle is passed on unchanged, including null when there is no saved state.
     */
    override fun onRestoreState(bundle: Bundle?) {
        infoSystemPopupTriggerInteractor.onRestoreState(bundle)
    }
}
