package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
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
    val pausePopupContentInteractor: IPausePopupContentInteractor
) : IActivityStartupInteractor {

    /**
     * Returns at once. The launched coroutine waits for all three groups, which run concurrently,
     * while the calls inside each group run in the order written.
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
}
