package com.garvolor.colorbynumber.navigation

import android.content.Context
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.logger.Logger
import io.logNavigationError
import routing.AppNavigator
import routing.RouterHolder
import screens.CompletedScreen
import screens.ContinueColoringScreen
import screens.DeleteImageDialogScreen
import screens.DevSettingsScreen
import screens.GameScreen
import screens.GameStartScreen
import screens.PremiumDialogKey
import screens.SettingsScreen
import screens.TabsScreen
import sources.ScreenSource

/**
 * Routes app screens through two RouterHolders: settings screens use settingsRouter and everything
 * else uses navigator. Each open method that names a source screen checks the top of the backstack
 * first. A wrong or empty backstack is only logged, and the navigation still happens.
 */
class AppRouter(
    val context: Context,
    val navigator: RouterHolder,
    val settingsRouter: RouterHolder
) : AppNavigator {
    override suspend fun openCompletedScreen(args: CompletedScreenArgs) {
        navigator.getRouter().navigateToWithAdd(CompletedScreen(args))
    }

    override suspend fun openCompletedScreenByDeeplink(
        imageArg: IImageArg,
        categoryId: CategoryId?,
        source: ScreenSource,
        tabsSource: TabsSource,
        gameMode: GameMode,
        svgDifficulty: SvgDifficulty
    ) {
        // Reset the stack to the Gallery tab first. The check below then expects TabsScreen on
        // top, and going back from the completed screen lands on the gallery.
        navigator.getRouter().newRootScreen(TabsScreen(SelectedTab.Gallery, categoryId))
        val expectedKey = TabsScreen.KEY
        val screen = CompletedScreen(imageArg, source, tabsSource, gameMode, svgDifficulty)
        // A null key skips the check but still navigates.
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.getRouter().getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                // Compare against the key's value, since the backstack holds key values. A
                // mismatch is logged and never stops the navigation.
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    // Log the context lines above first so they show up beside this error.
                    logNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                logNavigationError("backstack is empty", Logger)
            }
        }
        navigator.getRouter().navigateToWithAdd(screen)
    }

    override suspend fun openContinueColoringFromGameScene(
        gameInfo: CurrentGameInfo,
        replaceTopFragment: Boolean
    ) {
        // When replacing, the top screen is swapped out with no backstack check, so a caller can
        // leave any screen this way.
        if (replaceTopFragment) {
            navigator.getRouter().replaceScreen(ContinueColoringScreen(gameInfo))
            return
        }
        val expectedKey = GameScreen.KEY
        val screen = ContinueColoringScreen(gameInfo)
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.getRouter().getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    logNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                logNavigationError("backstack is empty", Logger)
            }
        }
        navigator.getRouter().navigateToWithAdd(screen)
    }

    override suspend fun openDeleteImageDialog(imageId: Long, gameSource: GameSource) {
        // The expected source screen depends on gameSource. If getScreenKey returns null, the
        // check is skipped.
        val expectedKey = getScreenKey(gameSource)
        val screen = DeleteImageDialogScreen(imageId)
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.getRouter().getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    logNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                logNavigationError("backstack is empty", Logger)
            }
        }
        navigator.getRouter().navigateToWithAdd(screen)
    }

    override suspend fun openDevSettingsFromSettings() {
        val expectedKey = SettingsScreen.KEY
        val screen = DevSettingsScreen
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = settingsRouter.getRouter().getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    logNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                logNavigationError("backstack is empty", Logger)
            }
        }
        // Use navigateTo here, unlike the navigateToWithAdd used on the main router.
        settingsRouter.getRouter().navigateTo(screen)
    }

    override suspend fun openDifficultySelectorPopupFromGameStart(
        imageId: Long,
        difficultyList: List<SvgDifficulty>
    ) {
        val expectedKey = GameStartScreen.KEY
        // The difficulty picker is a PremiumDialogKey pushed over GameStartScreen.
        val screen = PremiumDialogKey(imageId, difficultyList)
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.getRouter().getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    logNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                logNavigationError("backstack is empty", Logger)
            }
        }
        navigator.getRouter().navigateToWithAdd(screen)
    }
}
