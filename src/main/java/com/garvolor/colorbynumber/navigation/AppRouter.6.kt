package com.garvolor.colorbynumber.navigation

import alert.AlertButton
import alert.AlertMessage
import alert.NegativeAlertButton
import alert.PopupAction
import backstack.logBackstack
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.logger.Logger
import image.ImageId
import io.reportNavigationError
import navigator.AppNavigator
import navigator.RouterHolder
import screens.AlertDialogScreen
import screens.AlertDialogScreenKeyHolder
import screens.CalendarTabScreen
import screens.CompletedAlertKeyHolder
import screens.GameEndAlertKeyHolder
import screens.GameEndScreen
import screens.GameScreen
import screens.GameScreenKeyHolder
import time.PlayTime

// Navigation methods that open the game end, sketch well-done, and alert dialog
// screens, and the one that opens the calendar tab.
class AppRouter(
    @JvmField val mainRouter: RouterHolder,
    @JvmField val tabsRouter: RouterHolder,
    @JvmField val gameRouter: RouterHolder,
) : AppNavigator {


    override suspend fun navigateToSketchColoringWellDoneFromGameScene(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
        targetPos: Rect,
        gameEndRewardBucketCount: Int,
        difficulty: Int,
        playTime: PlayTime,
        unlimitedBucketsEnabled: Boolean,
        unlimitedHintsEnabled: Boolean,
        svgDifficulty: SvgDifficulty,
        recommendations: Recommendations,
    ) {
        // The top of the game router's backstack is expected to hold this key's value before the
        // replacement.
        val key = GameScreenKeyHolder.KEY
        val screen = GameScreen(
            imageArg = imageArg,
            tabsSource = tabsSource,
            gameSource = gameSource,
            targetPos = targetPos,
            gameEndRewardBucketCount = gameEndRewardBucketCount,
            difficulty = difficulty,
            playTime = playTime,
            unlimitedBucketsEnabled = unlimitedBucketsEnabled,
            unlimitedHintsEnabled = unlimitedHintsEnabled,
            svgDifficulty = svgDifficulty,
            recommendations = recommendations,
        )
        val holder = gameRouter
        // A null key means no starting screen is required. The backstack is then neither read nor
        // checked, and the screen replaces the top directly.
        if (key == null) {
            holder.router.replaceScreen(screen)
            return
        }
        val backstack = holder.router.getBackstack()
        val current = backstack.lastOrNull()
        // Logs when the top of the backstack isn't the screen this navigation starts from
        if (current != null) {
            if (current != key.value) {
                val logger = Logger
                // Only a mismatch dumps the whole backstack, with the expected key passed along
                // for comparison.
                logger.log("current: " + logBackstack("backstack: ", backstack, logger, key))
                logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", logger)
            }
        } else {
            val logger = Logger
            // An empty backstack has nothing to dump, so the expected key is logged as the
            // "current" line instead.
            logger.log("current: $key")
            logger.log("next: $screen")
            reportNavigationError("backstack is empty", logger)
        }
        // The check above only logs and reports. This replacement runs whether or not the top
        // matched, so a mismatch or an empty backstack never blocks navigation.
        holder.router.replaceScreen(screen)
    }

    override suspend fun navigateToGameEndFromSketchColoring(
        imageId: ImageId,
        tabsSource: TabsSource,
        gameSource: GameSource,
        difficulty: Int,
        gameEndRewardBucketCount: Int,
        shouldShowRateUs: Boolean,
        gameEndAnimation: Boolean,
        playTime: PlayTime,
        unlimitedBucketsEnabled: Boolean,
        unlimitedHintsEnabled: Boolean,
        svgDifficulty: SvgDifficulty,
        recommendations: Recommendations,
    ) {
        // The top is expected to hold GameScreen's key here, since the end screen replaces the
        // sketch coloring screen.
        val key = GameScreen.KEY
        val screen = GameEndScreen(
            imageId = imageId,
            tabsSource = tabsSource,
            gameSource = gameSource,
            difficulty = difficulty,
            gameEndRewardBucketCount = gameEndRewardBucketCount,
            shouldShowRateUs = shouldShowRateUs,
            gameEndAnimation = gameEndAnimation,
            playTime = playTime,
            unlimitedBucketsEnabled = unlimitedBucketsEnabled,
            unlimitedHintsEnabled = unlimitedHintsEnabled,
            svgDifficulty = svgDifficulty,
            recommendations = recommendations,
        )
        // Game and end screens go through the game router, while every alert below uses the main
        // router.
        val holder = gameRouter
        if (key == null) {
            holder.router.replaceScreen(screen)
            return
        }
        val backstack = holder.router.getBackstack()
        val current = backstack.lastOrNull()
        // Logs when the top of the backstack isn't the screen this navigation starts from
        if (current != null) {
            if (current != key.value) {
                val logger = Logger
                logger.log("current: " + logBackstack("backstack: ", backstack, logger, key))
                logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", logger)
            }
        } else {
            val logger = Logger
            logger.log("current: $key")
            logger.log("next: $screen")
            reportNavigationError("backstack is empty", logger)
        }
        holder.router.replaceScreen(screen)
    }

    override suspend fun openAlert(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
        negativeButton: NegativeAlertButton?,
        negativePopupAction: PopupAction?
    ) {
        val key = AlertDialogScreenKeyHolder.KEY
        // The negative button and its action may be null. They are passed through as given.
        val screen = AlertDialogScreen(message, positiveButton, positivePopupAction, negativeButton, negativePopupAction)
        val holder = mainRouter
        if (key == null) {
            holder.router.navigateTo(screen)
            return
        }
        val backstack = holder.router.getBackstack()
        val current = backstack.lastOrNull()
        // Logs when the top of the backstack isn't the screen this navigation starts from
        if (current != null) {
            if (current != key.value) {
                val logger = Logger
                logger.log("current: " + logBackstack("backstack: ", backstack, logger, key))
                logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", logger)
            }
        } else {
            val logger = Logger
            logger.log("current: $key")
            logger.log("next: $screen")
            reportNavigationError("backstack is empty", logger)
        }
        // Unlike the game flows, the alert is opened with navigateTo rather than replaceScreen,
        // both here and on the null-key path.
        holder.router.navigateTo(screen)
    }

    override suspend fun openAlertDialogFromCompleted(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction
    ) {
        val key = CompletedAlertKeyHolder.KEY
        // Only the positive button and action are given, so the dialog is built without a negative
        // button.
        val screen = AlertDialogScreen(message, positiveButton, positivePopupAction)
        val holder = mainRouter
        if (key == null) {
            // The completed and game-end alerts both open with navigateToWithAdd, whether or not a
            // key is set.
            holder.router.navigateToWithAdd(screen)
            return
        }
        val backstack = holder.router.getBackstack()
        val current = backstack.lastOrNull()
        // Logs when the top of the backstack isn't the screen this navigation starts from
        if (current != null) {
            if (current != key.value) {
                val logger = Logger
                logger.log("current: " + logBackstack("backstack: ", backstack, logger, key))
                logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", logger)
            }
        } else {
            val logger = Logger
            logger.log("current: $key")
            logger.log("next: $screen")
            reportNavigationError("backstack is empty", logger)
        }
        holder.router.navigateToWithAdd(screen)
    }

    override suspend fun openAlertDialogFromGameEnd(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction
    ) {
        // Apart from the expected key, this method matches openAlertDialogFromCompleted step for
        // step.
        val key = GameEndAlertKeyHolder.KEY
        val screen = AlertDialogScreen(message, positiveButton, positivePopupAction)
        val holder = mainRouter
        if (key == null) {
            holder.router.navigateToWithAdd(screen)
            return
        }
        val backstack = holder.router.getBackstack()
        val current = backstack.lastOrNull()
        // Logs when the top of the backstack isn't the screen this navigation starts from
        if (current != null) {
            if (current != key.value) {
                val logger = Logger
                logger.log("current: " + logBackstack("backstack: ", backstack, logger, key))
                logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", logger)
            }
        } else {
            val logger = Logger
            logger.log("current: $key")
            logger.log("next: $screen")
            reportNavigationError("backstack is empty", logger)
        }
        holder.router.navigateToWithAdd(screen)
    }

    // The calendar tab has no required previous screen, so the backstack is not checked
    override suspend fun openCalendarTab() {
        tabsRouter.router.replaceScreen(CalendarTabScreen)
    }
}
