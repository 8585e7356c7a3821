package com.garvolor.colorbynumber.navigation

import com.garvolor.logger.Logger
import logging.backstackText
import logging.logState
import navigator.AppNavigator
import navigator.RouterHolder
import screens.GameEndScreen
import screens.GameScreen
import screens.PremiumPopupScreen
import screens.ScreenKey
import screens.ShopScreen
import screens.StatisticsScreen
import screens.SuccessPurchaseScreen
import screens.TabsScreen
import screens.TutorialLikesScreen

// Suspend methods that close screens and move the router back to the game or tabs screen.
class AppRouter(
    @JvmField val navigator: RouterHolder,
    @JvmField val settingsRouter: RouterHolder
) : AppNavigator {

    /**
     * Both checks below only log. backTo runs on every path, so a wrong or empty backstack is
     * reported but never stops the return to the game screen.
     */
    override suspend fun closeShopInGlobalAndBackToGameScene() {
        val shopKey: ScreenKey? = ShopScreen.KEY
        val backToKey: ScreenKey? = GameScreen.KEY
        if (shopKey != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            // Only the top entry is compared, so a shop screen lying under another screen is still
            // reported as missing.
            if (current != shopKey.value) {
                if (current != null) {
                    logState(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, shopKey.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                } else {
                    // An empty backstack has nothing to print, so the expected key is logged in
                    // its place.
                    logState("current: ", shopKey.toString(), Logger, "next: null", "backstack is empty")
                }
            }
        }

        if (backToKey != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            // Unlike the top-of-stack check above, this passes when the game screen is anywhere in
            // the backstack.
            if (backstack.isEmpty() || !backstack.contains(backToKey.value)) {
                logState(
                    "current: ",
                    backstackText("backstack: ", backstack, Logger, backToKey.value),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            // With a null target, backTo is still called with null, and the method returns here
            // without logging.
            navigator.router.backTo(backToKey)
            return
        }

        navigator.router.backTo(backToKey)
    }

    /**
     * This expects PremiumPopupScreen on top. A different top or an empty stack is only logged,
     * and exit runs either way, including when the key is null.
     */
    override suspend fun closeSomethingWentWrongDialog() {
        val key: ScreenKey? = PremiumPopupScreen.KEY
        if (key == null) {
            navigator.router.exit()
        } else {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logState(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logState("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * Same steps, key and router as closeSomethingWentWrongDialog.
     */
    override suspend fun closeSomethingWentWrongDialogFromGameStart() {
        val key: ScreenKey? = PremiumPopupScreen.KEY
        if (key == null) {
            navigator.router.exit()
        } else {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logState(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logState("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * Both the check and the exit use settingsRouter, so this pops that stack and leaves the
     * navigator backstack untouched.
     */
    override suspend fun closeStatisticsDialog() {
        val key: ScreenKey? = StatisticsScreen.KEY
        if (key == null) {
            settingsRouter.router.exit()
        } else {
            val backstack: List<String> = settingsRouter.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logState(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logState("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            settingsRouter.router.exit()
        }
    }

    /**
     * exit runs whether or not SuccessPurchaseScreen is on top. A mismatch is only logged.
     */
    override suspend fun closeSuccessPurchasePopup() {
        val key: ScreenKey? = SuccessPurchaseScreen.KEY
        if (key == null) {
            navigator.router.exit()
        } else {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logState(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logState("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * exit runs whether or not TutorialLikesScreen is on top. A mismatch is only logged.
     */
    override suspend fun closeTutorialLikes() {
        val key: ScreenKey? = TutorialLikesScreen.KEY
        if (key == null) {
            navigator.router.exit()
        }
        else {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logState(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logState("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * This has the same two checks as closeShopInGlobalAndBackToGameScene. GameEndScreen is
     * expected on top, and TabsScreen anywhere in the stack. Both checks only log, and backTo runs
     * afterwards on every path.
     */
    override suspend fun exitFromGameEndToTabs() {
        val from: ScreenKey? = GameEndScreen.KEY
        val backToKey: ScreenKey? = TabsScreen.KEY
        if (from != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != from.value) {
                if (current != null) {
                    logState(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, from.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                } else {
                    logState("current: ", from.toString(), Logger, "next: null", "backstack is empty")
                }
            }
        }

        if (backToKey != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            if (backstack.isEmpty() || !backstack.contains(backToKey.value)) {
                logState(
                    "current: ",
                    backstackText("backstack: ", backstack, Logger, backToKey.value),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            navigator.router.backTo(backToKey)
            return
        }

        navigator.router.backTo(backToKey)
    }

}
