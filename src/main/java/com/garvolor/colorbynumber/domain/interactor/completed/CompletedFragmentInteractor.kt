/*
 * Drives the picture-completed screen: init starts several coroutines in the screen's coroutine
 * scope, and the view's callbacks feed the flows those coroutines wait on. Each button click
 * becomes an analytics action, while back press and exit lead through close or exit to the router.
 * Signals from the view are held in replaying flows, so they still count even when they arrive
 * before the coroutine waiting for them has subscribed. The screen's state supplies the image id
 * and return destination on demand.
 */
package com.garvolor.colorbynumber.domain.interactor.completed

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedAction
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedCloseReason
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject

class CompletedFragmentInteractor @Inject constructor(
  private val params: IFragmentInteractorParams,
  private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
  private val state: State<CompletedFragmentState>,
  private val imageRepository: IImageRepository,
  private val analyticsInteractor: ICompletedFragmentAnalyticsInteractor,
  private val deviceInfoTracker: IDeviceInfoTracker,
  private val interstitialInteractor: IInterstitialInteractor,
  private val router: ICompletedFragmentRouter,
  private val popupInteractor: IPopupInteractor
) : BaseFragmentInteractor(), ICompletedFragmentInteractorDi {

  /**
   * Starts false; onButtonsAnimationDone sets it to true, and init waits for the first true value
   * before telling the popup interactor that the popup was shown.
   */
  override val readyToAnimatePictureFlow = MutableStateFlow(false)

  /**
   * Replay of 1 keeps the restored flag that init emits, so a view that collects later still
   * receives it.
   */
  override val launchStateFlow = MutableSharedFlow<Boolean>(replay = 1)

  /**
   * Emitted only by close on phones; with a replay of 1, a view that starts collecting after the
   * emit still starts the finish animation.
   */
  override val animateScreenFinishFlow = MutableSharedFlow<Unit>(replay = 1)

  /**
   * Replay of 1 lets an onPaintDone call that comes before init's waiting coroutine subscribes
   * still trigger the interstitial preload.
   */
  private val paintDoneFlow = MutableSharedFlow<Unit>(replay = 1)

  // On tablets the router closes the screen at once; on phones the view plays the finish animation first.
  private suspend fun close(reason: AnalyticsPopupPictureCompletedCloseReason) {
    analyticsInteractor.submitPopupPictureCompletedClose(reason)
    if (deviceInfoTracker.isTablet()) {
      router.closeCompleted()
    } else {
      animateScreenFinishFlow.emit(Unit)
    }
  }

  private suspend fun exit() {
    router.closeCompleted()
  }

  // Maps the destination the user returns to onto its interstitial placement.
  private fun toPlacement(destination: ReturnDestination): InterstitialPlacement =
    when (destination.ordinal) {
      0 -> InterstitialPlacement.PICTURE_COMPLETED_TO_MENU_GALLERY
      1 -> InterstitialPlacement.PICTURE_COMPLETED_TO_MENU_CALENDAR
      2 -> InterstitialPlacement.PICTURE_COMPLETED_TO_MENU_MY_WORK
      3 -> InterstitialPlacement.PICTURE_COMPLETED_TO_MENU_ONE_CATEGORY
      else -> throw NoWhenBranchMatchedException()
    }

  /**
   * Returns null both when no saved image exists for the id and when the saved image has no share
   * link.
   */
  override suspend fun getShareLink(imageId: ImageId): String? {
    val image: SavedImage? = imageRepository.getImage(imageId)
    return image?.shareLink
  }

  override fun init(restored: Boolean) {
    val params = params
    // The five launches run independently in the screen's scope, so none waits for another and all
    // of them end with that scope.
    params.coroutineScope.launch {
      launchStateFlow.emit(restored)
    }
    params.coroutineScope.launch {
      readyToAnimatePictureFlow.first { it }
      popupInteractor.onPictureCompletedShown()
    }
    params.coroutineScope.launch {
      // The opened event is sent only on a new screen, so recreating the screen from saved state
      // does not count the opening twice.
      if (!restored) {
        analyticsInteractor.submitPopupPictureCompletedOpened(state.get().imageId)
      }
    }
    params.coroutineScope.launch {
      // Once the navigation lifecycle reports the exit, the router closes the screen.
      fragmentNavigationLifecycle.awaitExit()
      exit()
    }
    params.coroutineScope.launch {
      paintDoneFlow.first()
      interstitialInteractor.preload(toPlacement(state.get().destination))
    }
  }

  override fun onBackPressed() {
    params.coroutineScope.launch {
      // A back press closes the screen with the Exit reason, so it goes through the same tablet or
      // phone path as any other close.
      close(AnalyticsPopupPictureCompletedCloseReason.Exit)
    }
  }

  override fun onButtonsAnimationDone() {
    readyToAnimatePictureFlow.value = true
  }

  override fun onPaintDone() {
    params.coroutineScope.launch {
      paintDoneFlow.emit(Unit)
    }
  }

  override fun onReplayClicked() {
    analyticsInteractor.submitPopupPictureCompletedAction(AnalyticsPopupPictureCompletedAction.Sketch)
  }

  override fun onSaveClicked() {
    analyticsInteractor.submitPopupPictureCompletedAction(AnalyticsPopupPictureCompletedAction.Save)
  }

  override fun onScreenFinished() {
    params.coroutineScope.launch {
      // On phones the view calls this after the finish animation that close started, and the
      // screen is then closed through the router.
      exit()
    }
  }

  override fun onShareClicked() {
    analyticsInteractor.submitPopupPictureCompletedAction(AnalyticsPopupPictureCompletedAction.Share)
  }
}
