/*
 * Runs the success-purchase popup. Each UI or animation callback is turned into a coroutine on the
 * fragment's scope or into a direct sound call. Screen changes go through updateScreenState, which
 * maps each screen state to a reward phase, stores that phase in the shared fragment State, and
 * publishes a snapshot on screenStateFlow. The normal flow is appearance animation, then showing
 * the reward, then the receiving animation, then closing. Every close path goes through
 * closeScreen, which restores music, reports analytics and then asks the router to close.
 */
package com.garvolor.colorbynumber.domain.interactor.success_purchase_popup

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsSuccessPopupCloseReason
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SuccessPurchasePopupFragmentInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val state: State<ISuccessPurchasePopupFragmentState>,
    private val router: ISuccessPurchasePopupFragmentRouter,
    private val params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,
    private val analyticsInteractor: ISuccessPurchasePopupFragmentAnalyticsInteractor,
    private val popupInteractor: IPopupInteractor,
    private val parcelizeRepository: IParcelizeRepository,
    private val inventoryInteractor: IInventoryInteractor,
    private val audioInteractor: IAudioInteractor,
) : ISuccessPurchasePopupFragmentInteractorDi {

  /**
   * With replay = 1, a collector that subscribes late still gets the latest screen state straight
   * away.
   */
  override val screenStateFlow = MutableSharedFlow<SuccessPurchasePopupScreenState>(replay = 1)

  override fun onSaveInstanceState() {
    super.onSaveInstanceState()
  }

  override fun onRestoreInstanceState() {
    super.onRestoreInstanceState()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * These are two separate launches on the same scope, so the opened event and the first screen
   * state do not wait on each other.
   */
  override fun init(restored: Boolean) {
    params.coroutineScope.launch {
      analyticsInteractor.submitPopupOpened()
    }
    params.coroutineScope.launch {
      updateScreenState(ScreenState.AnimatedAppearanceOfReward)
    }
  }

  override fun onViewPaused() {
    super.onViewPaused()
  }

  override fun onViewResumed() {
    super.onViewResumed()
  }

  override fun onExit(exitReason: ExitReason) {
    super.onExit(exitReason)
  }

  override fun onCloseClicked() {
    // The immediate main dispatcher runs the block at once when the caller is already on the main
    // thread, with no re-dispatch.
    params.coroutineScope.launch(dispatchers.main.immediate) {
      closeScreen(AnalyticsSuccessPopupCloseReason.Exit)
    }
  }

  override fun onClaimClicked() {
    params.coroutineScope.launch(dispatchers.main.immediate) {
      updateScreenState(ScreenState.AnimatedReceivingReward)
    }
  }

  override fun onBackPressed() {
    // Unlike the click handlers, this launch uses the scope's own dispatcher, but it closes with
    // the same Exit reason as the close button.
    params.coroutineScope.launch { closeScreen(AnalyticsSuccessPopupCloseReason.Exit) }
  }

  override fun onRewardReceived() {
    params.coroutineScope.launch(dispatchers.main.immediate) {
      // CloseScreen is published before the popup closes, so the view sees the final state. This
      // close is reported as Animation, not Exit.
      updateScreenState(ScreenState.CloseScreen)
      closeScreen(AnalyticsSuccessPopupCloseReason.Animation)
    }
  }

  override fun onRewardAppeared() {
    params.coroutineScope.launch(dispatchers.main.immediate) {
      updateScreenState(ScreenState.ShowReward)
    }
  }

  /**
   * These four animation callbacks play their sounds synchronously on the caller's thread, without
   * launching a coroutine.
   */
  override fun onRewardAppearAnimationStarted() {
    audioInteractor.playPopupReveal()
  }

  override fun onBoosterAppeared() {
    audioInteractor.playRewardReveal()
  }

  override fun onBoostersValuesHiddenAnimationStarted() {
    audioInteractor.playRewardCounter()
  }

  override fun onNoAdsHiddenAnimationStarted() {
    audioInteractor.playRewardAd()
  }

  /**
   * Background music is resumed and the close reported before the popup closes.
   */
  private suspend fun closeScreen(reason: AnalyticsSuccessPopupCloseReason) {
    audioInteractor.playBackgroundMusic()
    analyticsInteractor.submitPopupClosed(reason)
    // The router is called last, so music and analytics are already handled before the popup goes
    // away.
    router.closeSuccessPurchasePopup()
  }

  // Stores the matching reward phase in the fragment state, then publishes the screen state.
  private suspend fun updateScreenState(screenState: ScreenState) {
    // The appearance and show states both map to Initial, while the receiving and close states map
    // to Opened. For example, onClaimClicked stores Opened.
    val stage = when (screenState) {
      is ScreenState.AnimatedAppearanceOfReward -> RewardPhase.Initial
      is ScreenState.ShowReward -> RewardPhase.Initial
      is ScreenState.AnimatedReceivingReward -> RewardPhase.Opened
      is ScreenState.CloseScreen -> RewardPhase.Opened
    }
    state.update { it.copyInner(savedState = stage) }
    // The snapshot is read after the update, so it always carries the phase just stored. emit may
    // suspend while a slow collector holds the replay slot.
    screenStateFlow.emit(SuccessPurchasePopupScreenState(state.get()))
  }
}
