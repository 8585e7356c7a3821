package com.garvolor.colorbynumber.navigation

import actions.GameSceneCloseAction
import actions.PopupCloseAction
import actions.PremiumCloseAction
import actions.StartCloseAction
import actions.StartPopupAction
import android.content.Context
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.logger.Logger
import io.reportNavigationError
import routing.AppNavigator
import routing.RouterHolder
import screens.CrosswordKey
import screens.GameStartBottomSheetKey
import screens.NewsKey
import screens.NoAdsDialogKey
import screens.NoConnectionDialogKey
import screens.PremiumDialogKey
import screens.TabsScreen

/**
 * Implements AppNavigator over the router held by RouterHolder. Every open method first compares
 * the last backstack entry with the screen key it expects to leave. If the backstack is empty or
 * the entries differ, it logs the keys and reports a navigation error. Only openNewsFromGallery
 * abandons the navigation in that case.
 */
class AppRouter(
    val context: Context,
    val router: RouterHolder,
) : AppNavigator {
    override suspend fun openNewsFromGallery() {
        val currentScreenKey = TabsScreen.KEY
        val nextScreenKey = NewsKey
        // Navigates only when the expected screen is on top of the backstack.
        if (currentScreenKey != null) {
            val backstack = router.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            // An empty backstack has nothing to print, so only the current and next keys are
            // logged before the error is reported.
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
                return
            }
            // Backstack entries are compared with currentScreenKey.value, not with the key object
            // itself.
            if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
                return
            }
        }
        // News is opened with navigateTo, while every dialog below uses navigateToWithAdd.
        router.router.navigateTo(nextScreenKey)
    }

    override suspend fun openNoAdsDialogFromGameEndRewards() {
        val currentScreenKey = CrosswordKey.KEY
        // The rewards path passes no game info, unlike openNoAdsDialogFromGameScene, which
        // forwards its CurrentGameInfo.
        val nextScreenKey = NoAdsDialogKey(
            gameInfo = null
        )
        // A backstack mismatch is only logged; the dialog is opened anyway.
        if (currentScreenKey != null) {
            val backstack = router.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        router.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoAdsDialogFromGameScene(
        gameInfo: CurrentGameInfo,
    ) {
        val currentScreenKey = CrosswordKey.KEY
        val nextScreenKey = NoAdsDialogKey(
            gameInfo = gameInfo,
        )
        if (currentScreenKey != null) {
            val backstack = router.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        router.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionDialogFromGameScene(
        closeAction: GameSceneCloseAction,
        currentGameInfo: CurrentGameInfo,
    ) {
        val currentScreenKey = CrosswordKey.KEY
        // The same GameSceneCloseAction fills both closeAction and action, and isStartPopup stays
        // false.
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = closeAction,
            action = closeAction,
            currentGameInfo = currentGameInfo,
            isStartPopup = false,
        )
        if (currentScreenKey != null) {
            val backstack = router.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        router.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionDialogFromGameStart(
        popupAction: StartPopupAction,
        closeAction: StartCloseAction,
    ) {
        val currentScreenKey = GameStartBottomSheetKey.KEY
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = popupAction,
            action = closeAction,
            currentGameInfo = null,
            isStartPopup = true,
        )
        if (currentScreenKey != null) {
            val backstack = router.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        router.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionDialogFromPremiumDialog(
        closeAction: PremiumCloseAction,
    ) {
        val currentScreenKey = PremiumDialogKey.KEY
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = closeAction,
            action = closeAction,
            currentGameInfo = null,
            isStartPopup = false,
            isPremiumPopup = true,
        )
        if (currentScreenKey != null) {
            val backstack = router.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        router.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionPopup(
        gameSource: GameSource,
        closeAction: PopupCloseAction,
    ) {
        // The expected screen depends on gameSource. When getScreenKey gives null, the backstack
        // check is skipped entirely and the dialog opens without any error report.
        val currentScreenKey = getScreenKey(gameSource)
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = closeAction,
            action = closeAction,
            currentGameInfo = null,
            isStartPopup = false,
            isPremiumPopup = true,
        )
        if (currentScreenKey != null) {
            val backstack = router.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        router.router.navigateToWithAdd(nextScreenKey)
    }
}
