package com.garvolor.colorbynumber.navigation

import com.garvolor.logger.Logger
import game.GameExitSource
import logging.backstackDump
import logging.logBackstack
import routing.AppNavigator
import routing.RouterHolder
import screens.AppSettingsScreen
import screens.GalleryScreen
import screens.GameEndScreen
import screens.GameScreen
import screens.OneCategoryScreenKey
import screens.PremiumPopupScreen
import screens.SettingsScreen
import screens.TabsScreen

/**
 * Implements AppNavigator on top of navigator.router. Each exit method checks the backstack first
 * and logs any mismatch, but it navigates anyway.
 */
internal class AppRouter(
    @JvmField val navigator: RouterHolder,
) : AppNavigator {

    override suspend fun exitFromGameEndToTabsGallery() {
        val exitFromKey = GameEndScreen.KEY
        val backStackToKey = TabsScreen.KEY
        // The screen being left is expected on top of the backstack
        if (exitFromKey != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                // This is only logged. A different screen on top never stops the backTo below.
                if (current != exitFromKey) {
                    logBackstack(
                        "current: ",
                        backstackDump("backstack: ", backstack, Logger, exitFromKey),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                // With an empty backstack there is no real top entry, so the expected key is
                // logged in the "current" slot.
                logBackstack("current: ", exitFromKey.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        // The screen to go back to is expected somewhere in the backstack
        if (backStackToKey != null) {
            val backstack = navigator.router.getBackstack()
            if (!backstack.any { it == backStackToKey }) {
                logBackstack(
                    "current: ",
                    backstackDump("backstack: ", backstack, Logger, backStackToKey),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        // The gallery tab is opened after backTo, once TabsScreen is expected to be on top again.
        navigator.apply {
            router.backTo(backStackToKey)
            openGalleryTab()
        }
    }

    override suspend fun exitFromGameSceneToEvent(source: GameExitSource) {
        val exitFromKey = GalleryScreen.KEY
        val backStackToKey = OneCategoryScreenKey.KEY
        if (exitFromKey != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != exitFromKey) {
                    logBackstack(
                        "current: ",
                        backstackDump("backstack: ", backstack, Logger, exitFromKey),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logBackstack("current: ", exitFromKey.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        if (backStackToKey != null) {
            val backstack = navigator.router.getBackstack()
            if (!backstack.any { it == backStackToKey }) {
                logBackstack(
                    "current: ",
                    backstackDump("backstack: ", backstack, Logger, backStackToKey),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        // This runs even when the checks above logged that the target is missing from the
        // backstack.
        navigator.router.backTo(backStackToKey)
    }

    override suspend fun exitFromGameSceneToTabs(source: GameExitSource) {
        // This when is exhaustive over GameExitSource, so a new source fails to compile until it
        // is mapped to the screen expected on top.
        val exitFromKey = when (source) {
            GameExitSource.HOME -> GalleryScreen.KEY
            GameExitSource.SETTINGS -> GameScreen.KEY
            GameExitSource.GL -> {
                SettingsScreen.KEY
            }
            GameExitSource.PREMIUM -> {
                PremiumPopupScreen.KEY
            }
        }
        val backStackToKey = TabsScreen.KEY
        // A null key skips only this check. Nothing is logged for it, and the navigation below
        // still runs.
        if (exitFromKey != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != exitFromKey) {
                    logBackstack(
                        "current: ",
                        backstackDump("backstack: ", backstack, Logger, exitFromKey),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logBackstack("current: ", exitFromKey.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        if (backStackToKey != null) {
            val backstack = navigator.router.getBackstack()
            if (!backstack.any { it == backStackToKey }) {
                logBackstack(
                    "current: ",
                    backstackDump("backstack: ", backstack, Logger, backStackToKey),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        // As in the other exits, backTo is called whether or not TabsScreen was found in the
        // backstack.
        navigator.router.backTo(backStackToKey)
    }

    override suspend fun navigateToAndroidAppSettings() {
        navigator.router.navigateTo(AppSettingsScreen)
    }

}
