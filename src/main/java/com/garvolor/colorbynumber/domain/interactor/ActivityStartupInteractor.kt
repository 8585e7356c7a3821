package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.model.SubscriptionState
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ActivityStartupInteractor @Inject constructor(
    val appStartupInteractor: IAppStartupInteractor,
    val boostersInteractor: IBoostersInteractor,
    val permissionsInteractor: IPermissionsInteractor,
    val audioInteractor: IAudioInteractor,
    val analyticsPropertyInteractor: IAnalyticsPropertyInteractor,
    val infoSystemPopupTriggerDomainInteractor: IInfoSystemPopupTriggerDomainInteractor,
    val pausePopupContentInteractor: IPausePopupContentInteractor,
    val subscriptionInteractor: ISubscriptionInteractor
) : IActivityStartupInteractor {

    /**
     * Returns at once. The three groups run concurrently, the calls inside each group in the order
     * written; the third group's last call keeps the pause popup's content queue on the remote
     * config's order for as long as [coroutineScope] lives.
     */
    override fun init(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            awaitAll(
                coroutineScope.async {
                    permissionsInteractor.lockScreenOrientation()
                    analyticsPropertyInteractor.updateAppOpenCountAndScreenWidthForAnalytics()
                    audioInteractor.initiateBackgroundAndInteractionAudio()
                },
                coroutineScope.async {
                    boostersInteractor.initRewardedInterstitialAdForBoosters(coroutineScope)
                    boostersInteractor.checkAndNotifyForActiveBoosters(coroutineScope)
                },
                coroutineScope.async {
                    infoSystemPopupTriggerDomainInteractor.startAdEligibilityTimerWithPings(coroutineScope)
                    appStartupInteractor.checkAndOpenPostTutorialPopupIfNecessary(coroutineScope)
                    pausePopupContentInteractor.getNextContentOnAppStart()
                },
            )
        }
    }

    /** Waits for the app's start, then lets the boosters finish before the splash closes. */
    override suspend fun onCreated() {
        appStartupInteractor.waitIsInitializationDone()
        boostersInteractor.doBeforeSplashClosed()
    }

    /** Suspends until the subscription state is first known. */
    override suspend fun isPremium(): Boolean =
        subscriptionInteractor.subscriptionStateFlow.first() is SubscriptionState.Subscribed
}
