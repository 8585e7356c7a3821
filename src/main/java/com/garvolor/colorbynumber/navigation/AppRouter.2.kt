package com.garvolor.colorbynumber.navigation

import com.garvolor.logger.Logger
import v.backstackText
import v.logCheck
import x50.AppNavigator
import x50.RouterHolder
import y50.GameEndKey
import y50.GameEndRewardsKey
import y50.GamePausePopupKey
import y50.GameScreen
import y50.GameStartPopupKey
import y50.NoConnectionDialogKey
import y50.PremiumDialogKey

// Close handlers check the backstack for the expected screen, log a mismatch and then exit
// or return to a screen.
class AppRouter : AppNavigator {

    /**
     * Must be assigned before any close handler other than the pause or rewards ones runs, or
     * lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: RouterHolder

    /**
     * Separate router whose backstack is the one checked and popped by the pause popup and
     * game-end rewards handlers.
     */
    lateinit var gameRouter: RouterHolder

    override suspend fun closeGameStartPopup() {
        val current = GameStartPopupKey.KEY
        // A null key skips the check entirely and exits straight away.
        if (current == null) {
            navigator.router.exit()
            return
        }
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != current) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            logCheck("current: ", current.toString(), Logger, "next: null", "backstack is empty")
        }
        // Exit runs whether or not the check passed; a mismatch or empty backstack is only logged.
        navigator.router.exit()
    }

    override suspend fun closeGameStartPopupFromNoConnectionDialog() {
        val current = GameStartPopupKey.KEY
        val next = NoConnectionDialogKey.KEY
        if (current != null) {
            val backstack = navigator.router.getBackstack()
            // Here the popup only has to be somewhere in the backstack, not on top, since the
            // no-connection dialog is expected above it.
            if (backstack.none { it == current }) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        // Without a dialog key the head check is skipped, but the popup is still closed.
        if (next == null) {
            navigator.router.backToAndClose(screenKey = current)
            return
        }
        // At this point the dialog, not the popup, is expected at the head.
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != next) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, next), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            logCheck("current: ", next.toString(), Logger, "next: null", "backstack is empty")
        }
        navigator.router.backToAndClose(screenKey = current)
    }

    override suspend fun closeDifficultySelectionPopup() {
        val current = PremiumDialogKey.KEY
        if (current == null) {
            navigator.router.exit()
            return
        }
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != current) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            logCheck("current: ", current.toString(), Logger, "next: null", "backstack is empty")
        }
        navigator.router.exit()
    }

    override suspend fun closeGamePausePopup() {
        val current = GamePausePopupKey.KEY
        if (current == null) {
            // Only the game backstack is popped here, not the one held by navigator.
            gameRouter.router.exit()
            return
        }
        val backstack = gameRouter.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != current) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            logCheck("current: ", current.toString(), Logger, "next: null", "backstack is empty")
        }
        gameRouter.router.exit()
    }

    override suspend fun closeGameEndRewardsToSketchColoring() {
        val current = GameEndRewardsKey.KEY
        val next = GameScreen.KEY
        // A mismatch or empty backstack at the head is only logged and does not stop the return
        // below.
        if (current != null) {
            val backstack = gameRouter.router.getBackstack()
            val backstackHead = backstack.lastOrNull()
            if (backstackHead != null) {
                if (backstackHead != current) {
                    logCheck(
                        "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", current.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        if (next == null) {
            gameRouter.router.backTo(screenKey = next)
            return
        }
        val backstack = gameRouter.router.getBackstack()
        // When the game screen is in the backstack the return happens without logging; otherwise
        // the mismatch is logged and backTo still runs.
        if (backstack.any { it == next }) {
            gameRouter.router.backTo(screenKey = next)
            return
        }
        logCheck(
            "current: ", backstackText("backstack: ", backstack, Logger, next), Logger, "next: null",
            "backstack doesn't contain required screen"
        )
        gameRouter.router.backTo(screenKey = next)
    }

    override suspend fun closeGameEndWithGameScene() {
        val current = GameEndKey.KEY
        if (current == null) {
            navigator.router.exit()
            return
        }
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != current) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            logCheck("current: ", current.toString(), Logger, "next: null", "backstack is empty")
        }
        navigator.router.exit()
    }
}
