/*
 * Runs the ad break popup as a forward-only step machine driven by view callbacks. init preloads
 * the interstitial, and onScreenReady publishes the reward hints. The end of the appear animation
 * shows the interstitial and switches the screen to Collect. The end of the collect animation
 * hides the screen, adds the hints to the inventory, sends Completed and closes. Each callback
 * throws on steps where it is not expected and ignores repeats once its work has started.
 */
package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IMainActivityStateRepository
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AdBreakFragmentInteractor @Inject constructor(
  private val state: State<IAdBreakFragmentState>,
  private val router: IAdBreakFragmentRouter,
  private val params: IFragmentInteractorParams,
  private val fragmentLifecycle: IFragmentLifecycle,
  private val interstitialInteractor: IInterstitialInteractor,
  private val inventoryInteractor: IInventoryInteractor,
  private val audioInteractor: IAudioInteractor,
  private val adBreakResultInteractor: IAdBreakResultInteractor,
  private val mainActivityStateRepository: IMainActivityStateRepository,
  private val analyticsInteractor: IAdBreakFragmentAnalyticsInteractor,
) : IAdBreakFragmentInteractorDi {

  /**
   * This step is not saved with instance state, so a restored init starts the popup again at
   * RewardInfo.
   */
  private var currentStep: AdBreakStep = AdBreakStep.Initial
  override val screenStateFlow: MutableStateFlow<AdBreakScreenState> =
      MutableStateFlow(AdBreakScreenState.Loading)

  override fun init(restored: Boolean) {
    // UNDISPATCHED runs initAdBreak, which never suspends, on the calling thread before launch
    // returns, so currentStep is already RewardInfo when init ends and a following onScreenReady
    // finds the expected step.
    params.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
      initAdBreak(restored)
    }
    // A popup rebuilt from saved state skips the opening event, so one opening is tracked once.
    if (!restored) analyticsInteractor.onScreenOpen()
  }

  private fun initAdBreak(restored: Boolean) {
    initInterstitial(restored)
    currentStep = AdBreakStep.RewardInfo
  }

  private fun initInterstitial(restored: Boolean) {
    // Preloading runs in its own coroutine, so init does not wait for it; the restored flag is
    // passed on to the interstitial interactor.
    params.coroutineScope.launch { interstitialInteractor.preloadAdBreakInterstitial(state.get().interstitialType, restored) }
  }

  private suspend fun showInterstitial() {
    // Suspends until the interstitial call returns; only then does the step advance and the view
    // get Collect to start its animation.
    interstitialInteractor.showAdBreakInterstitial(state.get().interstitialType)
    currentStep = AdBreakStep.AnimateCollect
    screenStateFlow.value = AdBreakScreenState.Collect
  }

  private suspend fun finishAdBreak() {
    // The hints shown in the popup are given, then the result is sent before closing. The channel
    // drops old values instead of suspending, so close follows at once.
    inventoryInteractor.incrementHintCount(state.get().rewardHintsCount.value)
    adBreakResultInteractor.setResult(AdBreakResult.Completed)
    router.close()
  }

  override fun onRestoreInstanceState() {
    super.onRestoreInstanceState()
  }

  override fun onSaveInstanceState() {
    super.onSaveInstanceState()
  }

  override fun onViewResumed() {
    super.onViewResumed()
  }

  override fun onViewPaused() {
    super.onViewPaused()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onScreenReady() {
    Logger.log("AdBreak, onScreenReady = $currentStep")
    // Only RewardInfo is valid here; every other step throws IllegalStateException, so a second
    // call after the hints are shown throws rather than being ignored.
    when (currentStep) {
      AdBreakStep.Initial -> error("State is Initial")
      AdBreakStep.RewardInfo -> {
        screenStateFlow.value = AdBreakScreenState.RewardHints(state.get().rewardHintsCount)
        currentStep = AdBreakStep.AwaitAnimationAppearDone
      }
      AdBreakStep.AwaitAnimationAppearDone -> error("State is AnimateAppear")
      AdBreakStep.ShowInterstitial -> error("State is ShowInterstitial")
      AdBreakStep.AnimateCollect -> error("State is AnimateCollect")
      AdBreakStep.Done -> error("State is Done")
    }
  }

  override fun onAnimationAppearDone() {
    Logger.log("AdBreak, onAnimationAppearDone = $currentStep")
    when (currentStep) {
      AdBreakStep.Initial -> error("State is Initial")
      AdBreakStep.RewardInfo -> error("State is RewardInfo")
      // The step becomes ShowInterstitial within this call, so another appear-done callback while
      // the interstitial is in progress falls into the no-op branch instead of launching a second
      // one.
      AdBreakStep.AwaitAnimationAppearDone -> {
        params.coroutineScope.launch { showInterstitial() }

        currentStep = AdBreakStep.ShowInterstitial
      }
      AdBreakStep.ShowInterstitial -> {
        // No-op
      }
      AdBreakStep.AnimateCollect -> error("State is AnimateCollect")
      AdBreakStep.Done -> {
        // No-op
      }
    }
  }

  override fun onAnimationCollectDone() {
    Logger.log("AdBreak, onAnimationCollectDone = $currentStep")
    when (currentStep) {
      AdBreakStep.Initial -> error("State is Initial")
      AdBreakStep.RewardInfo -> error("State is RewardInfo")
      AdBreakStep.AwaitAnimationAppearDone -> error("State is AnimateAppear")
      AdBreakStep.ShowInterstitial -> error("State is ShowInterstitial")
      AdBreakStep.AnimateCollect -> {
        // The step becomes Done before finishAdBreak is launched, so a repeated collect-done
        // callback is ignored and the hints are added only once.
        screenStateFlow.value = AdBreakScreenState.Hidden
        currentStep = AdBreakStep.Done
        params.coroutineScope.launch {
          finishAdBreak()
        }
      }
      AdBreakStep.Done -> {
        // No-op as overlay is hidden
      }
    }
  }

  override fun onRewardAppearAnimationStarted() {
    Logger.log("AdBreak, onRewardAppearAnimationStarted = $currentStep")
    audioInteractor.playAdBreakReward()
  }

  override fun onBoostersValuesHiddenAnimationStarted() {
    Logger.log("AdBreak, onBoostersValuesHiddenAnimationStarted = $currentStep")
    audioInteractor.playRewardCounter()
  }

  override fun onBackPressed() {
    // No-op
  }

  override fun onExit(exitReason: ExitReason) {
    Logger.log("AdBreak, onExit = $currentStep, exitReason = $exitReason")
    // Only a POPPED exit reports the close; other exit reasons end the screen without a closed
    // event.
    if (exitReason == ExitReason.POPPED) analyticsInteractor.onScreenClosed()
  }

  companion object
}
