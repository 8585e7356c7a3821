package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.domain.manager.InfoSystemPopup
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.logger.Logger
import com.garvolor.logger.logError as reportError
import logging.logBackstack
import routing.AppNavigator
import routing.RouterHolder
import screens.GameSceneScreen
import screens.GameStartPopupScreen
import screens.HowToPlayScreen
import screens.InfoSystemPopupScreen
import screens.MyWorkTabScreen
import screens.PremiumExpiredScreen
import screens.SettingsScreen
import screens.TabsScreen

/**
 * Routes onto three separate stacks: the main one, the one inside the tabs and the one inside
 * settings. Each open method that has a required key checks it against the top of the matching
 * stack.
 */
public class AppRouter(
    private val navigator: RouterHolder,
    private val tabsRouter: RouterHolder,
    private val settingsRouter: RouterHolder,
) : AppNavigator {
    override suspend fun openGameStartPopupByDeeplink(
        imageArg: IImageArg,
        categoryId: CategoryId?,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        // The whole main stack is replaced, so the popup always opens over a fresh Gallery tab,
        // whatever was showing before.
        val tabsScreen = TabsScreen(selectedTab = SelectedTab.Gallery, categoryId = categoryId)
        navigator.router.newRootScreen(tabsScreen)
        // After newRootScreen the top should be this key, so a mismatch below means the new root
        // did not land as expected.
        val requiredKey = TabsScreen.KEY
        val nextScreenParams = GameStartPopupScreen(
            imageArg = imageArg,
            isRewardAdShown = isRewardAdShown,
            tabsSource = tabsSource,
            gameSource = gameSource,
            isRestart = false,
            gameStartInterstitialPlacement = gameStartInterstitialPlacement
        )
        // With no key to check against, the screen is pushed without looking at the stack.
        if (requiredKey == null) {
            navigator.router.navigateToWithAdd(nextScreenParams)
            return
        }
        // An unexpected top of the backstack is only logged; navigation goes on anyway.
        val backstack = navigator.router.getBackstack()
        // The top entry is compared with the key's value, not the key object, and only the top is
        // checked, not deeper entries.
        val current = backstack.lastOrNull()
        if (current != null) {
            if (current != requiredKey.value) {
                Logger.log("current: " + logBackstack("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $nextScreenParams")
                reportError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $nextScreenParams")
            reportError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreenParams)
    }

    /**
     * The popup is meant to open over a running game, so the top of the main stack should be the
     * game scene.
     */
    override suspend fun openGameStartPopupOverGameSceneFromPause(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        val requiredKey = GameSceneScreen.KEY
        val nextScreen = GameStartPopupScreen(
            imageArg = imageArg,
            isRewardAdShown = isRewardAdShown,
            tabsSource = tabsSource,
            gameSource = gameSource,
            isRestart = false,
            gameStartInterstitialPlacement = gameStartInterstitialPlacement
        )
        if (requiredKey == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        if (current != null) {
            if (current != requiredKey.value) {
                Logger.log("current: " + logBackstack("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $nextScreen")
                reportError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $nextScreen")
            reportError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    override suspend fun openGooglePlaySubscriptions() {
        navigator.router.navigateTo(PremiumExpiredScreen())
    }

    override suspend fun openHowToPlayDialogScreen() {
        // Checks the settings stack, not the main one, so the top there should be the settings
        // screen.
        val requiredKey = SettingsScreen.KEY
        val screen = HowToPlayScreen()
        if (requiredKey == null) {
            settingsRouter.router.navigateTo(screen)
            return
        }
        val backstack = settingsRouter.router.getBackstack()
        val current = backstack.lastOrNull()
        if (current != null) {
            if (current != requiredKey.value) {
                Logger.log("current: " + logBackstack("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $screen")
                reportError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $screen")
            reportError("backstack is empty", Logger)
        }
        settingsRouter.router.navigateTo(screen)
    }

    /**
     * Same check and push as openHowToPlayDialogScreen.
     */
    override suspend fun openHowToPlayFromSettings() {
        val requiredKey = SettingsScreen.KEY
        val next = HowToPlayScreen()
        if (requiredKey == null) {
            settingsRouter.router.navigateTo(next)
            return
        }
        val backstack = settingsRouter.router.getBackstack()
        val current = backstack.lastOrNull()
        if (current != null) {
            if (current != requiredKey.value) {
                Logger.log("current: " + logBackstack("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $next")
                reportError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $next")
            reportError("backstack is empty", Logger)
        }
        settingsRouter.router.navigateTo(next)
    }

    override suspend fun openInfoSystemPopupFromAnyPlace(block: InfoSystemPopup) {
        val screen = when (block) {
            is InfoSystemPopup.Info -> {
                InfoSystemPopupScreen(
                    id = block.id,
                    type = block.type,
                    title = block.title,
                    text = block.text,
                    buttonText = block.buttonText,
                    link = block.link,
                    imageBackground = block.imageBackground
                )
            }
            is InfoSystemPopup.Alert,
            is InfoSystemPopup.Notice,
            is InfoSystemPopup.Banner -> {
                error("wrong infoblock type")
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openMyWorkTab() {
        // Swaps the current screen on the tabs stack in place, so going back does not return to
        // the previous tab.
        tabsRouter.router.replaceScreen(MyWorkTabScreen)
    }
}
