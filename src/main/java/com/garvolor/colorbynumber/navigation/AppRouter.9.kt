package com.garvolor.colorbynumber.navigation

import android.content.Context
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.GameStartScreenArgs
import com.garvolor.logger.Logger
import game.GameScreenArgs
import io.TextureLookup
import logging.formatBackstack
import logging.logMismatch
import routing.AppNavigator
import routing.RouterHolder
import screens.CompletedScreenKey
import screens.GameScopeScreenKey
import screens.GameStartScreenKey
import screens.OneCategoryScreenKey
import screens.TabsScreen

/**
 * Routes between screens through the router held by navigator. Each route names the screen
 * expected in the back stack before the move. A mismatch is only reported through logging, and the
 * move still happens.
 */
class AppRouter(
    private val context: Context,
    private val navigator: RouterHolder
) : AppNavigator {


    /**
     * Expects the tabs screen on top of the back stack before pushing the game-start screen.
     */
    override suspend fun openGameStartFromTabs(args: GameStartScreenArgs) {
        val requireBackStack = TabsScreen.KEY
        val next = GameStartScreenKey(args)
        if (requireBackStack != null) {
            val backStack = navigator.getRouter().getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                // Only the top entry is compared with the required key's value. A mismatch is
                // logged but never blocks navigation, so next is pushed regardless.
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + formatBackstack("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    TextureLookup.logMessage("backstack doesn't contain required screen", logger)
                }
            } else {
                // An empty back stack is reported too, and the push still goes ahead afterwards.
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                TextureLookup.logMessage("backstack is empty", logger)
            }
            // Both branches push next with navigateToWithAdd; the null check only decides whether
            // the back stack is inspected and logged.
            navigator.getRouter().navigateToWithAdd(next)
        } else {
            navigator.getRouter().navigateToWithAdd(next)
        }
    }

    /**
     * Same check as the tabs route, but the expected top screen is the single-category screen.
     */
    override suspend fun openGameStartFromEvent(args: GameStartScreenArgs) {
        val requireBackStack = OneCategoryScreenKey.KEY
        val next = GameStartScreenKey(args)
        if (requireBackStack != null) {
            val backStack = navigator.getRouter().getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + formatBackstack("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    TextureLookup.logMessage("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                TextureLookup.logMessage("backstack is empty", logger)
            }
            navigator.getRouter().navigateToWithAdd(next)
        } else {
            navigator.getRouter().navigateToWithAdd(next)
        }
    }

    /**
     * Same check, with the completed screen as the expected top entry.
     */
    override suspend fun openGameStartFromCompleted(args: GameStartScreenArgs) {
        val requireBackStack = CompletedScreenKey.KEY
        val next = GameStartScreenKey(args)
        if (requireBackStack != null) {
            val backStack = navigator.getRouter().getBackstack()
            //was passed from 'Completed screen'
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + formatBackstack("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    TextureLookup.logMessage("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                TextureLookup.logMessage("backstack is empty", logger)
            }
            navigator.getRouter().navigateToWithAdd(next)
        } else {
            navigator.getRouter().navigateToWithAdd(next)
        }
    }

    /**
     * Same check, with the game scope screen as the expected top entry.
     */
    override suspend fun openGameStartFromGameEnd(args: GameStartScreenArgs) {
        val requireBackStack = GameScopeScreenKey.KEY
        val next = GameStartScreenKey(args)
        if (requireBackStack != null) {
            val backStack = navigator.getRouter().getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + formatBackstack("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    TextureLookup.logMessage("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                TextureLookup.logMessage("backstack is empty", logger)
            }
            navigator.getRouter().navigateToWithAdd(next)
        } else {
            navigator.getRouter().navigateToWithAdd(next)
        }
    }

    override suspend fun openGameStartPopup(
        imageArg: IImageArg, isRewardAdShown: Boolean, tabsSource: TabsSource,
        gameSource: GameSource, isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        // The expected previous screen depends on gameSource. When getScreenKey yields null, no
        // back stack check is made at all.
        val requireBackStack = getScreenKey(gameSource)
        val next = GameStartScreenKey(imageArg, false, tabsSource, gameSource, isRestart, gameStartInterstitialPlacement)

        if (requireBackStack != null) {
            val backStack = navigator.getRouter().getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + formatBackstack("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    TextureLookup.logMessage("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                TextureLookup.logMessage("backstack is empty", logger)
            }
            navigator.getRouter().navigateToWithAdd(next)
        } else {
            navigator.getRouter().navigateToWithAdd(next)
        }
    }

    /**
     * Opens the game scope by returning to the tabs screen rather than stacking on whatever is
     * currently on top.
     */
    override suspend fun openSeldaZoFromTabs(gameScreenArgs: GameScreenArgs) {
        val requireBackStack = TabsScreen.KEY
        val next = GameScopeScreenKey(gameScreenArgs)
        if (requireBackStack != null) {
            val backStack = navigator.getRouter().getBackstack()
            // Unlike the game-start routes, this accepts the required screen anywhere in the back
            // stack, not just on top, because the required key is handed to backToAndOpen as the
            // screen to return to.
            if (backStack.contains(requireBackStack.value)) {
                navigator.getRouter().backToAndOpen(requireBackStack, next)
            } else {
                val logger = Logger
                logMismatch(
                    "current: ",
                    formatBackstack("backstack: ", backStack, logger, requireBackStack.value),
                    logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
                // A missing required screen is only logged. backToAndOpen still receives the same
                // key, so what happens on this path depends on how the router treats an absent
                // target.
                navigator.getRouter().backToAndOpen(requireBackStack, next)
            }
        } else {
            // Without a required key, null is passed, so no return target is given to the router.
            navigator.getRouter().backToAndOpen(null, next)
        }
    }

    override suspend fun openSeldaZoFromEvent(gameScreenArgs: GameScreenArgs) {
        val requireBackStack = OneCategoryScreenKey.KEY
        val next = GameScopeScreenKey(gameScreenArgs)
        if (requireBackStack != null) {
            val backStack = navigator.getRouter().getBackstack()
            if (backStack.contains(requireBackStack.value)) {
                navigator.getRouter().backToAndOpen(requireBackStack, next)
            } else {
                val logger = Logger
                logMismatch(
                    "current: ",
                    formatBackstack("backstack: ", backStack, logger, requireBackStack.value),
                    logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
                navigator.getRouter().backToAndOpen(requireBackStack, next)
            }
        } else {
            navigator.getRouter().backToAndOpen(null, next)
        }
    }

}
