package com.garvolor.colorbynumber.navigation

import android.content.Context
import actions.CloseAction
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.logger.Logger
import com.garvolor.logger.logError
import routing.AppNavigator
import routing.RouterHolder
import screens.PremiumDialogScreen
import screens.PremiumExpiredDialogKey
import screens.PremiumPopupScreen
import screens.SettingsScreen
import screens.TabsScreen

class AppRouter(
    val context: Context,
    val navigator: RouterHolder
) : AppNavigator {

    override suspend fun tryToOpenMainScreenIfNoFragmentExists() {
        val nextScreen = TabsScreen(selectedTab = SelectedTab.Gallery)
        // Only an empty backstack gets a new root, so a repeat call while any screen is shown does
        // nothing.
        if (navigator.router.getBackstack().isEmpty()) {
            navigator.router.newRootScreen(nextScreen)
        }
    }

    /**
     * Expects Settings on top of the backstack; the dialog is added on top of it without replacing
     * it.
     */
    override suspend fun showPremiumDialogFromSettings(
        source: PremiumPopupSource,
        origin: Origin
    ) {
        val currentScreen = SettingsScreen.KEY
        val nextScreen = PremiumDialogScreen(source, origin)
        // A null expected key skips the backstack check and all logging and goes straight to
        // navigation.
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        // Only the top entry is compared, so an expected screen lower in the stack still counts as
        // a mismatch.
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack doesn't contain required screen", Logger)
        }
        // An empty or mismatched backstack is only logged, and the dialog is still added over
        // whatever is showing.
        navigator.router.navigateToWithAdd(nextScreen)
    }

    override suspend fun showPremiumDialogFromTabs(source: PremiumPopupSource, origin: Origin) {
        val currentScreen = TabsScreen.KEY
        val nextScreen = PremiumDialogScreen(source, origin)
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack doesn't contain required screen", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    /**
     * Same check-log-then-add order as the premium dialogs, expecting the tabs screen on top.
     */
    override suspend fun showPremiumExpiredDialog() {
        val currentScreen = TabsScreen.KEY
        val nextScreen = PremiumExpiredDialogKey
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack doesn't contain required screen", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    override suspend fun showSomethingWentWrongDialogForUnlockPremiumImage(
        gameSource: GameSource,
        closeAction: CloseAction
    ) {
        // The expected top screen is chosen from gameSource, so the check follows where the game
        // was opened from.
        val currentScreen = getScreenKey(gameSource)
        val nextScreen = PremiumPopupScreen(closeAction, closeAction, null)
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            logError("backstack doesn't contain required screen", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }
}
