package com.garvolor.colorbynumber.navigation

import actions.GameSceneCloseAction
import actions.GameScenePopupAction
import actions.GameStartCloseAction
import actions.GameStartPopupAction
import actions.SketchCloseAction
import backstack.BackstackLogKt
import com.garvolor.logger.Logger
import io.TextureLookup
import screens.GameSceneScreen
import screens.GameStartScreen
import screens.ISettingsRepository
import screens.IStatisticsRepository
import screens.ISubscriptionRepository
import screens.NoMoreBucketsDialogKey
import screens.NoMoreHintsDialogKey
import screens.PremiumPopupScreen
import screens.SettingsSectionScreen
import screens.ShopScreen
import screens.TabsScreen
import settings.SettingsScreen
import shop.ResourceType

// Opens screens on the app's routers. Before a navigation, the key of the screen that should be
// on top of the backstack is checked and a mismatch or an empty backstack is logged.
class AppRouter(
    val navigator: RouterHolder,
    val tabsRouter: RouterHolder,
    val settingsRouter: RouterHolder
) : AppNavigator {

    /**
     * No backstack check here: the shop screen replaces whatever the tabs router currently shows.
     */
    override suspend fun openShopTab() {
        tabsRouter.router.replaceScreen(ShopScreen)
    }

    /**
     * Always adds the settings screen on the main navigator first; for ColoringWellDone it then
     * opens a section on the settings router.
     */
    override suspend fun openSettingsFromTabs(settingsScreen: SettingsScreen) {
        val key = TabsScreen.KEY
        val screen = ISettingsRepository()
        // A null KEY skips the check entirely. The check only logs and never stops the navigation
        // below.
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                // Only the top entry is compared, so a matching key deeper in the backstack still
                // logs as a mismatch.
                if (current != key.value) {
                    Logger.log("current: " + BackstackLogKt.logBackstack("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    TextureLookup.logFailure("backstack doesn't contain required screen", Logger)
                }
            } else {
                // An empty backstack has nothing to print, so the expected key is logged in the
                // "current" line.
                Logger.log("current: $key")
                Logger.log("next: $screen")
                TextureLookup.logFailure("backstack is empty", Logger)
            }
        }
        // Runs whether or not the backstack check passed.
        navigator.router.navigateToWithAdd(screen)
        // Settings stops after the settings screen. ColoringWellDone goes on to push a section.
        when (settingsScreen) {
            SettingsScreen.Settings -> return

            SettingsScreen.ColoringWellDone -> {
                val sectionKey = TabsScreen.KEY
                val section = SettingsSectionScreen()
                if (sectionKey != null) {
                    // This check reads the settings router's backstack, not the main navigator's.
                    val backstack = settingsRouter.router.getBackstack()
                    val current = backstack.lastOrNull()
                    if (current != null) {
                        if (current != sectionKey.value) {
                            Logger.log("current: " + BackstackLogKt.logBackstack("backstack: ", backstack, Logger, sectionKey))
                            Logger.log("next: $section")
                            TextureLookup.logFailure("backstack doesn't contain required screen", Logger)
                        }
                    } else {
                        Logger.log("current: $sectionKey")
                        Logger.log("next: $section")
                        TextureLookup.logFailure("backstack is empty", Logger)
                    }
                }
                // Runs only after the settings screen was added, and uses navigateTo rather than
                // navigateToWithAdd.
                settingsRouter.router.navigateTo(section)
            }
        }
    }

    override suspend fun openShopFromNoMoreBucketsDialog() {
        val key = NoMoreBucketsDialogKey.KEY
        // Both shop entry points build the same screen type; only the ResourceType tells them
        // apart.
        val screen = IStatisticsRepository(ResourceType.NoMoreBuckets)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + BackstackLogKt.logBackstack("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    TextureLookup.logFailure("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                TextureLookup.logFailure("backstack is empty", Logger)
            }
        }
        // As in every method here, the screen is added even after a logged mismatch or an empty
        // backstack.
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openShopFromNoMoreHintsDialog() {
        val key = NoMoreHintsDialogKey.KEY
        val screen = IStatisticsRepository(ResourceType.NoMoreHints)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + BackstackLogKt.logBackstack("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    TextureLookup.logFailure("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                TextureLookup.logFailure("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openSomethingWrongDialogFromGameStart(
        popupAction: GameStartPopupAction,
        closeAction: GameStartCloseAction
    ) {
        val key = GameStartScreen.KEY
        val screen = PremiumPopupScreen(popupAction, closeAction, null)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + BackstackLogKt.logBackstack("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    TextureLookup.logFailure("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                TextureLookup.logFailure("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openSomethingWentWrongDialogFromGameScene(
        popupAction: GameScenePopupAction,
        closeAction: GameSceneCloseAction
    ) {
        val key = GameSceneScreen.KEY
        val screen = PremiumPopupScreen(popupAction, closeAction, null)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + BackstackLogKt.logBackstack("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    TextureLookup.logFailure("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                TextureLookup.logFailure("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openSomethingWentWrongDialogFromSketchColoringWellDoneScreen(
        closeAction: SketchCloseAction
    ) {
        val key = ISubscriptionRepository.KEY
        // The one closeAction is passed in both action slots, so closing and the popup action
        // behave the same.
        val screen = PremiumPopupScreen(closeAction, closeAction, null)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + BackstackLogKt.logBackstack("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    TextureLookup.logFailure("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                TextureLookup.logFailure("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }
}
