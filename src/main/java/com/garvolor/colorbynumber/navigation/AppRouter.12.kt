package com.garvolor.colorbynumber.navigation

import android.content.Context
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.logger.Logger
import io.TextureLookup
import logging.formatBackstack
import purchase.RestorePurchaseState
import routing.AppNavigator
import routing.RouterHolder
import screens.RateAppPopupKey
import screens.RateUsParentScreen
import screens.RestartImageDialogScreen
import screens.RestorePurchaseDialogScreen
import screens.SettingsRootScreen
import screens.SettingsScreen
import screens.TabsScreen

class AppRouter(
  @JvmField val context: Context,
  @JvmField val navigator: RouterHolder,
  @JvmField val settingsRouter: RouterHolder,
) : AppNavigator {

  override suspend fun openRateUsStarsPopup() {
    val lastScreenKey = RateUsParentScreen.key
    val mainScreen = RateAppPopupKey()
    // With no recorded parent key there is nothing to compare against, so the backstack check is
    // skipped and the popup opens directly.
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + formatBackstack("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            TextureLookup.reportError("backstack doesn't contain required screen", Logger)
          }
        } else {
          // The backstack is empty here, so only the expected key can be logged.
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          TextureLookup.reportError("backstack is empty", Logger)
        }
        // A mismatch or an empty backstack is only reported; the popup still opens.
        navigator.router.navigateToWithAdd(mainScreen)
    }
  }

  override suspend fun openRestartImageDialog(
    imageArg: IImageArg,
    tabsSource: TabsSource,
    gameSource: GameSource
  ) {
    val mainScreen = RestartImageDialogScreen(imageArg, tabsSource, gameSource)
    // The expected parent depends on the game source; a null key skips the check.
    val lastScreenKey = getScreenKey(gameSource)
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + formatBackstack("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            TextureLookup.reportError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          TextureLookup.reportError("backstack is empty", Logger)
        }
        // Reporting never blocks the dialog from opening.
        navigator.router.navigateToWithAdd(mainScreen)
    }
  }

  override suspend fun openRestorePurchaseDialogFromSettings(state: RestorePurchaseState) {
    // Any state other than NothingToRestore counts as having something to restore, so a state that
    // is neither Restored nor NothingToRestore gives (true, false), Restored gives (true, true)
    // and NothingToRestore gives (false, false).
    val restoredPurchaseAmount = state != RestorePurchaseState.NothingToRestore
    val isRestored = state == RestorePurchaseState.Restored
    val lastScreenKey = SettingsScreen.key
    val mainScreen = RestorePurchaseDialogScreen(restoredPurchaseAmount, isRestored)
    if (lastScreenKey == null) {
      // This dialog uses navigateTo in both branches, unlike the other routes here, which use
      // navigateToWithAdd.
      navigator.router.navigateTo(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + formatBackstack("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            TextureLookup.reportError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          TextureLookup.reportError("backstack is empty", Logger)
        }
        // The backstack check only logs and reports; navigation happens whether or not the
        // settings screen is on top.
        navigator.router.navigateTo(mainScreen)
    }
  }

  override suspend fun openSettingsFromCalendar() {
    // All three settings entry points expect the tabs screen on top and differ only in their
    // caller.
    val lastScreenKey = TabsScreen.key
    val mainScreen = SettingsScreen()
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + formatBackstack("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            TextureLookup.reportError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          TextureLookup.reportError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
    // This runs on every path, after the settings screen is pushed, so the settings router always
    // restarts at its root screen.
    settingsRouter.router.newRootScreen(SettingsRootScreen.screen)
  }

  override suspend fun openSettingsFromGallery() {
    val lastScreenKey = TabsScreen.key
    val mainScreen = SettingsScreen()
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + formatBackstack("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            TextureLookup.reportError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          TextureLookup.reportError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
    // This resets the settings router to its root on every path, as in openSettingsFromCalendar.
    settingsRouter.router.newRootScreen(SettingsRootScreen.screen)
  }

  override suspend fun openSettingsFromMyWork() {
    val lastScreenKey = TabsScreen.key
    val mainScreen = SettingsScreen()
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + formatBackstack("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            TextureLookup.reportError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          TextureLookup.reportError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
    // This resets the settings router to its root on every path, as in openSettingsFromCalendar.
    settingsRouter.router.newRootScreen(SettingsRootScreen.screen)
  }

}
