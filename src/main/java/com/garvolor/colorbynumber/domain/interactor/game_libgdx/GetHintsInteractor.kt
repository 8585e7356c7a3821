/*
 * Drives the offer that trades a rewarded video for extra hints during a coloring game, keeping
 * the offer's visibility in a HintsState flow that the screen reads through getHintsState. init
 * must run first: it starts coroutines in the screen's scope that turn a restored game, a
 * deselected colour, a correctly colored shape and a finished video into state changes.
 * onColorSelected and onShapeProperlyColored only feed the internal flows those coroutines listen
 * to, while onGetHintsClicked closes the offer, takes a snapshot of the game and asks for the
 * video. A rewarded video adds hints to the inventory in the application scope and puts the offer
 * back on cooldown.
 */
package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentState
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.parcelize.IImageBonusData
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import javax.inject.Inject

class GetHintsInteractor @Inject constructor(
  private val state: State<IGameSceneLibgdxFragmentState>,
  private val params: IFragmentInteractorParams,
  private val router: IGameSceneLibgdxFragmentRouter,
  private val userBenefitsInteractor: IUserBenefitsInteractor,
  private val remoteConfigRepository: IRemoteConfigRepository,
  private val rewardedVideoInteractor: IRewardedVideoInteractor,
  private val dispatchers: IDispatchers,
  private val applicationScope: IApplicationScope,
  private val inventoryInteractor: IInventoryInteractor,
  private val coreNetworkApi: ICoreNetworkApi,
  private val popupInteractor: IPopupInteractor,
  private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
  private val audioAdInteractor: IAudioAdInteractor,
  private val coreGameApi: ICoreGameApi,
) {

  private var pendingState: HintsState? = null

  /**
   * Starts DISABLED. Only four things change it here: a restored game, a shape being colored or
   * the ad finishing move it to COOLDOWN, and a colour being deselected or the offer being clicked
   * move it back to DISABLED.
   */
  private val hintsState = MutableStateFlow(HintsState.DISABLED)

  /**
   * Keeps its last value, so a shape colored before init's collector starts still moves the offer
   * to COOLDOWN once collection begins.
   */
  private val shapeProperlyColoredFlow = MutableSharedFlow<Unit>(replay = 1)

  /**
   * Has no replay or buffer: emit suspends until the collector takes the value, and a value sent
   * before init starts collecting is dropped.
   */
  private val colorSelectedFlow = MutableSharedFlow<Boolean>()

  /**
   * Read-only view of hintsState; as a StateFlow it gives each new collector the current value,
   * and a slow collector skips intermediate values.
   */
  val getHintsState: Flow<HintsState>
    get() = hintsState

  /**
   * Each call starts another set of collectors in params.coroutineScope, so calling it twice would
   * apply every event twice; the collectors stop when that scope is cancelled.
   */
  fun init(restored: Boolean) {
    params.coroutineScope.launch {
      // A restored game continues with the hints on cooldown
      if (restored) {
        hintsState.value = HintsState.COOLDOWN
      }
    }
    params.coroutineScope.launch {
      colorSelectedFlow.collect { selected ->
        if (!selected) {
          hintsState.value = HintsState.DISABLED
        }
      }
    }
    params.coroutineScope.launch {
      shapeProperlyColoredFlow.collect {
        hintsState.value = HintsState.COOLDOWN
      }
    }
    // The offer's video watched to its end gives the hints it was shown for
    params.coroutineScope.launch {
      // The screen key and the restored flag are passed through to getTimeHintFlow, which ties the
      // results it delivers to this screen.
      rewardedVideoInteractor.getTimeHintFlow(params.screenKey, restored).collect { state ->
        if (state.result == INativeRewardedVideoInteractor.Result.Rewarded) {
          // The cast expects the video to have been started with IImageBonusData params and throws
          // ClassCastException otherwise; increaseBy sets how many hints are added.
          incrementHintsCount((state.params as IImageBonusData).increaseBy)
          onAdsDone()
        }
      }
    }
  }

  // Runs in the application scope so that the reward is kept when the screen is closed
  private suspend fun incrementHintsCount(count: Int) {
    // Returns as soon as the job is launched, so onAdsDone runs before the inventory write has
    // finished.
    applicationScope.launch(dispatchers.io) {
      inventoryInteractor.incrementHintCount(count)
    }
  }

  private fun onAdsDone() {
    hintsState.value = HintsState.COOLDOWN
    // tryEmit does not suspend, which lets this stay a plain function; it returns false instead of
    // waiting if a slow collector has not yet taken the buffered value.
    shapeProperlyColoredFlow.tryEmit(Unit)
  }

  suspend fun onColorSelected(selected: Boolean) {
    colorSelectedFlow.emit(selected)
  }

  suspend fun onGetHintsClicked() {
    // The offer closes; the ad's end or the next shape colored starts its cooldown again.
    hintsState.value = HintsState.DISABLED
    inventoryInteractor.onTimeHintUsed()
    // The game state is read once, so the info sent with the video reflects the moment of the
    // click.
    val currentGameInfo = state.get().run {
      CurrentGameInfo(
        imageId = imageArg.imageItem.imageId,
        gameMode = imageArg.imageItem.gameMode,
        levelNumber = LevelNumber(levelNumber),
        hintsUsedCount = hintsUsedCount,
        bucketsUsedCount = bucketsUsedCount,
        colorChangedCount = colorChangedCount,
        coloredShapes = coloredShapes,
        coloredShapesByBrush = coloredShapesByBrush,
        categoryId = imageArg.imageItem.categoryId,
        categoryListIds = imageArg.imageItem.categoryListIds,
        imageMode = imageArg.imageItem.imageMode,
        difficulty = difficulty,
        imageSource = imageArg.imageItem.imageSource,
        playTime = totalPlayTime,
        longTapCount = longTapCount,
        zoomCount = zoomCount,
        misTapCount = misTapCount,
        unlimitedBucketsEnabled = unlimitedBucketsEnabled,
        unlimitedHintsEnabled = unlimitedHintsEnabled,
        svgDifficulty = svgDifficulty,
        gameSource = gameSource,
        positionInCategory = imageArg.imageItem.positionInCategory,
        badges = imageArg.imageItem.badges,
      )
    }
    // Suspends until the first remote config value is available; its rewardedLimitedHintsPerView
    // is passed to showTimeHint together with the game snapshot.
    val remoteConfig = remoteConfigRepository.updates.take(1).first()
    rewardedVideoInteractor.showTimeHint(params.screenKey, remoteConfig.rewardedLimitedHintsPerView, currentGameInfo)
  }

  suspend fun onShapeProperlyColored() {
    shapeProperlyColoredFlow.emit(Unit)
  }
}
