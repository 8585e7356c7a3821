package com.garvolor.colorbynumber.navigation

import android.content.Context
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.Bonus
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.logger.Logger
import g40.ImageItem
import io.TextureLookup
import v.backstackLog
import x50.AppNavigator
import x50.RouterHolder
import y50.AdBreakKey
import y50.CoreNetworkApi
import y50.GameSceneKey
import y50.GameScreen
import y50.GameStartPopupKey
import y50.NoAdsLeftDialogKey
import y50.NoConnectionDialogKey
import y50.NoMoreBucketsDialogKey
import y50.NoMoreHintsDialogKey
import z30.CloseAction

/**
 * Routes between two stacks: game-end rewards are pushed on gameRouter, and every other screen and
 * dialog on navigator. Every method pushes with add, so the screen below stays on the backstack.
 */
class AppRouter(
  val context: Context,
  val navigator: RouterHolder,
  val gameRouter: RouterHolder,
): AppNavigator {
  override suspend fun showAdBreakFromGameScene(
    interstitialType: AdBreakInterstitialType,
    rewardHintsCount: Int,
  ) {
    val currentKey = GameSceneKey.KEY
    val next = AdBreakKey(
      interstitialType = interstitialType,
      rewardHintsCount = rewardHintsCount,
    )
    // A null expected key skips the backstack check and pushes right away.
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      // Log a warning when the expected screen is not on top of the backstack, then navigate anyway
      val backstack = navigator.router.getBackstack()
      // lastOrNull lets an empty backstack be logged rather than throw. A mismatch or an empty
      // stack only logs; navigation is never blocked.
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        TextureLookup.logError("backstack is empty", Logger)
      } else if (last != currentKey) {
        // The whole backstack is dumped, not just its top, so the log shows where the expected
        // screen actually is.
        Logger.log("current: " + backstackLog("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        TextureLookup.logError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showGameEndRewardsFromSketchColoring(
    imageItem: ImageItem,
    gameEndRewardBucketCount: Int,
  ) {
    val currentKey = GameScreen.KEY
    val next = CoreNetworkApi(
      imageItem = imageItem,
      gameEndRewardBucketCount = gameEndRewardBucketCount,
    )
    if (currentKey == null) {
      gameRouter.router.navigateToWithAdd(next)
    } else {
      // The check reads gameRouter's backstack because that is the stack the rewards key is pushed
      // onto. Checking navigator here would compare against the wrong stack.
      val backstack = gameRouter.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        TextureLookup.logError("backstack is empty", Logger)
      } else if (last != currentKey) {
        Logger.log("current: " + backstackLog("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        TextureLookup.logError("backstack doesn't contain required screen", Logger)
      }
      gameRouter.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showGameStartPopup(
    imageArg: IImageArg,
    isRewardAdShown: Boolean,
    tabsSource: TabsSource,
    gameSource: GameSource,
    isRestart: Boolean,
    gameStartInterstitialPlacement: GameStartInterstitialPlacement,
  ) {
    // The screen expected on top depends on the game source.
    val currentKey = getScreenKey(
      gameSource = gameSource,
    )
    val next = GameStartPopupKey(
      imageArg = imageArg,
      isRewardAdShown = isRewardAdShown,
      tabsSource = tabsSource,
      gameSource = gameSource,
      isRestart = isRestart,
      gameStartInterstitialPlacement = gameStartInterstitialPlacement,
    )
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        TextureLookup.logError("backstack is empty", Logger)
      } else if (last != currentKey) {
        Logger.log("current: " + backstackLog("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        TextureLookup.logError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showNoAdsLeftDialog(gameSource: GameSource) {
    val currentKey = getScreenKey(
      gameSource = gameSource,
    )
    // This dialog is not opened from the game scene, so it carries no game info.
    val next = NoAdsLeftDialogKey(currentGameInfo = null)
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        TextureLookup.logError("backstack is empty", Logger)
      } else if (last != currentKey) {
        Logger.log("current: " + backstackLog("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        TextureLookup.logError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showNoAdsLeftDialogFromGameScene(
    currentGameInfo: CurrentGameInfo,
    bonus: Bonus,
  ) {
    // The expected top depends on the bonus: the buckets dialog for BUCKET, the hints dialog for
    // HINT. The `when` covers every Bonus value, so adding a value breaks the build until it gets
    // a branch.
    val currentKey = when (bonus) {
      Bonus.BUCKET -> NoMoreBucketsDialogKey.KEY
      Bonus.HINT -> NoMoreHintsDialogKey.KEY
    }
    val next = NoAdsLeftDialogKey(currentGameInfo = currentGameInfo)
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        TextureLookup.logError("backstack is empty", Logger)
      } else if (last != currentKey) {
        Logger.log("current: " + backstackLog("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        TextureLookup.logError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showNoConnectionDialogFromGameScene(
    closeAction: CloseAction,
    gameInfo: CurrentGameInfo,
    bonus: Bonus,
  ) {
    // The expected top is chosen by bonus, the same way as in showNoAdsLeftDialogFromGameScene.
    val currentKey = when (bonus) {
      Bonus.BUCKET -> NoMoreBucketsDialogKey.KEY
      Bonus.HINT -> NoMoreHintsDialogKey.KEY
    }
    // The same closeAction fills both close fields. A dim value of false keeps the background dim
    // shown.
    val next = NoConnectionDialogKey(
      closeAction = closeAction,
      onCloseAction = closeAction,
      currentGameInfo = gameInfo,
      shouldHideBackgroundDim = false,
    )
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        TextureLookup.logError("backstack is empty", Logger)
      } else if (last != currentKey) {
        Logger.log("current: " + backstackLog("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        TextureLookup.logError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

}
