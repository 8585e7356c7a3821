/*
 * Drives the main screen's app-wide work: it exposes whether landscape is enabled, keeps the
 * global router on the router stack and sets the first screen. It also forwards deep links, saved
 * state and resume events to injected helpers. The init block builds the landscape LiveData,
 * starts a consent check, and flushes premiumPopupManager when the subscription flow emits true
 * after a TabsFragment state. A fresh start and a restore differ only in initialize, and onCleared
 * pops the router.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.FragmentStateHost
import app.analytics.ImageArgLoader
import app.consent2.ConsentModule
import app.domain.device.AnalyticsTracker
import app.domain.usecase.LandscapeEnabledFlow
import app.domain.usecase.LandscapeEnabledSuspend
import app.domain.usecase.LandscapeEnabledUseCase
import app.domain.usecase.SubscriptionExpiredFlow
import app.domain.usecase.SubscriptionWasExpiredUseCase
import app.infosystem.trigger.SavedStateHandler
import app.notification.Notifier
import app.screens.HomeScreen2
import app.screens.RouterStack
import app.startup.HeadersController
import app.tabs.TabsFragment
import app.ui.base.ScreenRouter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The central ViewModel for the [MainActivity] and its host navigation structure.
 * Responsible for managing app-wide lifecycle events, navigation router state, and
 * handling deep linking.
 */
class MainViewModel(

    private val deepLinksInteractor: HeadersController,

    private val currentRouterContainer: RouterStack,

    private val globalRouter: ScreenRouter,

    private val infoSystemPopupTrigger: SavedStateHandler,

    private val notificationManager: Notifier,

    private val subscriptionWasExpiredUseCase: SubscriptionWasExpiredUseCase,

    private val premiumPopupManager: AnalyticsTracker,

    private val screenTracker: FragmentStateHost,

    private val landscapeEnabledUseCase: LandscapeEnabledUseCase,

    private val gdprManager: ConsentModule,

    private val rewardedPopupManager: ImageArgLoader

) : ViewModel(), MainViewModelContract {

    private val _landscapeEnabledState: LiveData<Boolean>

    init {
        // If the device supports landscape, the value follows remote config; otherwise it comes
        // from a flow built from the use case. asLiveData collects only while the LiveData has
        // active observers.
        _landscapeEnabledState = if (landscapeEnabledUseCase.deviceRepository.isLandscapeSupported()) {
            LandscapeEnabledFlow(landscapeEnabledUseCase.remoteConfigInteractor.observeRemoteConfig())
        } else {
            flow(LandscapeEnabledSuspend(landscapeEnabledUseCase, null))
        }.asLiveData()

        // The check runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            gdprManager.isGdprApplicable()
        }

        currentRouterContainer.push(globalRouter)

        viewModelScope.launch {
            // Each TabsFragment state restarts the subscription, because flatMapLatest cancels the
            // previous one, and only true values reach flush. Example: the tabs screen is shown,
            // then the flow emits false and then true, which gives one flush.
            screenTracker.states
                .filter { it.className == TabsFragment::class.java }
                .flatMapLatest {
                    SubscriptionExpiredFlow(subscriptionWasExpiredUseCase.subscriptionRepository.observePremiumState())
                }
                .filter { it }
                .collect {
                    premiumPopupManager.flush()
                }
        }
    }

    override fun handleDeepLink(path: String) {
        deepLinksInteractor.setAdsId(path)
    }

    override val landscapeEnabledState: LiveData<Boolean>
        get() = _landscapeEnabledState

    override fun restoreState(savedInstanceState: Bundle?) {
        infoSystemPopupTrigger.restoreState(savedInstanceState)
    }

    /**
     * A new Bundle is built on every read, so a caller that changes it leaves the map returned by
     * getState untouched.
     */
    override val state: Bundle
        get() {
            val bundle = Bundle()
            bundle.putAll(infoSystemPopupTrigger.getState())
            return bundle
        }

    override fun clearPendingDeepLink() {
        deepLinksInteractor.clear()
    }

    override fun onResume() {
        notificationManager.scheduleDailyNotifications()
    }

    /**
     * Nothing here waits for the activity's onCreate to finish; the start is in initialize.
     */
    override fun onCreated(savedInstanceState: Bundle?) = Unit

    override fun onCleared() {
        currentRouterContainer.pop(globalRouter)
    }

    override fun initialize(isStateSaved: Boolean) {
        // Only a fresh start sets HomeScreen2 as root and prepares the popup trigger; after a
        // restore, no new root screen is set.
        if (!isStateSaved) {
            globalRouter.newRootScreen(HomeScreen2.instance)
            viewModelScope.launch {
                infoSystemPopupTrigger.prepare()
            }
        }
        currentRouterContainer.push(globalRouter)
        rewardedPopupManager.setActive(viewModelScope, isStateSaved)
    }
}
