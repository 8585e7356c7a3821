package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.logger.Logger
import game.GameScreenArgs
import io.ErrorReports
import logging.BackstackLogger
import navigation.AppNavigator
import navigation.RouterHolder
import screens.CategoryHostScreen
import screens.DiscolorAllPicturesDialogScreen
import screens.EventCategoryScreenKey
import screens.GalleryTabScreenKey
import screens.GamePausePopupScreen
import screens.GameScreen
import screens.MainScreen
import screens.SettingsScreen

/**
 * Each method navigates on one of these four holders. It checks the top of the backstack of that
 * same holder, except in the pause popup method, which first calls exit on navigator.
 */
class AppRouter(
    @JvmField val navigator: RouterHolder,
    @JvmField val tabsRouter: RouterHolder,
    @JvmField val gameRouter: RouterHolder,
    @JvmField val categoryRouter: RouterHolder,
) : AppNavigator
{
    override suspend fun openDiscolorAllPicturesDialogFromSettings()
    {
        val screenBeforeDialogKeyFromSettings = SettingsScreen.KEY
        val targetScreen = DiscolorAllPicturesDialogScreen

        // With no key to compare against, the backstack check is skipped and navigation goes
        // straight ahead.
        if (screenBeforeDialogKeyFromSettings == null)
        {
            navigator.router.navigateTo(targetScreen)
            return
        }

        // log when the expected screen is not on top of the backstack, then navigate anyway
        val backstack = navigator.router.getBackstack()
        // The top of the backstack is its last element. lastOrNull gives null for an empty stack,
        // and the else branch handles that case.
        val currentScreenKey = backstack.lastOrNull()

        if (currentScreenKey != null)
        {
            // A mismatch is only logged and reported. It never stops navigation: the call at the
            // end of this method still runs.
            if (currentScreenKey != screenBeforeDialogKeyFromSettings.value)
            {
                Logger.log("current: " + BackstackLogger.logBackstack("backstack: ", backstack, Logger, screenBeforeDialogKeyFromSettings.value))
                Logger.log("next: $targetScreen")
                ErrorReports.report("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            // The stack is empty, so there is no current key to print. The expected key is logged
            // in its place.
            Logger.log("current: $screenBeforeDialogKeyFromSettings")
            Logger.log("next: $targetScreen")
            ErrorReports.report("backstack is empty", Logger)
        }

        navigator.router.navigateTo(targetScreen)
    }

    // Runs on navigator and expects MainScreen on top. openEventCategoryScreen builds the same key
    // type but runs on categoryRouter.
    override suspend fun openEventFromGallery(categoryId: CategoryId, tabsSource: TabsSource)
    {
        val expectedScreenKey = MainScreen.KEY
        val eventScreen = EventCategoryScreenKey(categoryId, tabsSource)

        if (expectedScreenKey == null)
        {
            navigator.router.navigateTo(eventScreen)
            return
        }

        // log when the expected screen is not on top of the backstack, then navigate anyway
        val backstack = navigator.router.getBackstack()
        val currentScreenKey = backstack.lastOrNull()

        if (currentScreenKey != null)
        {
            if (currentScreenKey != expectedScreenKey.value)
            {
                Logger.log("current: " + BackstackLogger.logBackstack("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $eventScreen")
                ErrorReports.report("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $eventScreen")
            ErrorReports.report("backstack is empty", Logger)
        }

        navigator.router.navigateTo(eventScreen)
    }

    override suspend fun openGalleryTab()
    {
        openGalleryTab(categoryId = null)
    }

    override suspend fun openGalleryTab(
        categoryId: CategoryId?,
    )
    {
        // replaceScreen swaps the current tab screen instead of adding one. A null categoryId, as
        // passed by the no-argument overload, is forwarded as goToCategoryId unchanged.
        tabsRouter.router.replaceScreen(GalleryTabScreenKey(goToCategoryId = categoryId))
    }

    override suspend fun openEventCategoryScreen(categoryId: CategoryId, tabsSource: TabsSource)
    {
        val expectedScreenKey = CategoryHostScreen.KEY
        val categoryScreen = EventCategoryScreenKey(categoryId, tabsSource)

        if (expectedScreenKey == null)
        {
            categoryRouter.router.navigateTo(categoryScreen)
            return
        }

        // log when the expected screen is not on top of the backstack, then navigate anyway
        val backstack = categoryRouter.router.getBackstack()
        val currentScreenKey = backstack.lastOrNull()

        if (currentScreenKey != null)
        {
            if (currentScreenKey != expectedScreenKey.value)
            {
                Logger.log("current: " + BackstackLogger.logBackstack("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $categoryScreen")
                ErrorReports.report("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $categoryScreen")
            ErrorReports.report("backstack is empty", Logger)
        }

        categoryRouter.router.navigateTo(categoryScreen)
    }

    override suspend fun openEventCategoryFromGallery(categoryId: CategoryId)
    {
        val expectedScreenKey = CategoryHostScreen.KEY
        // Same as openEventCategoryScreen, but with the tabs source fixed to GALLERY.
        val categoryScreen = EventCategoryScreenKey(categoryId, TabsSource.GALLERY)

        if (expectedScreenKey == null)
        {
            categoryRouter.router.navigateTo(categoryScreen)
            return
        }

        // log when the expected screen is not on top of the backstack, then navigate anyway
        val backstack = categoryRouter.router.getBackstack()
        val currentScreenKey = backstack.lastOrNull()

        if (currentScreenKey != null)
        {
            if (currentScreenKey != expectedScreenKey.value)
            {
                Logger.log("current: " + BackstackLogger.logBackstack("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $categoryScreen")
                ErrorReports.report("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $categoryScreen")
            ErrorReports.report("backstack is empty", Logger)
        }

        categoryRouter.router.navigateTo(categoryScreen)
    }

    override suspend fun openGamePausePopupFromGameScene(
        gameInfo: CurrentGameInfo,
        isPopupShownAutomatically: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        replaceTopFragment: Boolean,
    )
    {
        // Pops the top screen of navigator before anything else. The key check further down reads
        // gameRouter's backstack, not navigator's.
        if (replaceTopFragment)
        {
            navigator.router.exit()
        }

        val expectedScreenKey = GameScreen.KEY

        val pauseScreen = GamePausePopupScreen(
            gameInfo = gameInfo,
            isPopupShownAutomatically = isPopupShownAutomatically,
            tabsSource = tabsSource,
            gameSource = gameSource
        )

        if (expectedScreenKey == null)
        {
            // The pause popup is opened with navigateToWithAdd on both paths, where every other
            // method here uses navigateTo.
            gameRouter.router.navigateToWithAdd(pauseScreen)
            return
        }

        // log when the game screen is not on top of the backstack, then navigate anyway
        val backstack = gameRouter.router.getBackstack()
        val currentScreenKey = backstack.lastOrNull()

        if (currentScreenKey != null)
        {
            if (currentScreenKey != expectedScreenKey.value)
            {
                Logger.log("current: " + BackstackLogger.logBackstack("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $pauseScreen")
                ErrorReports.report("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $pauseScreen")
            ErrorReports.report("backstack is empty", Logger)
        }

        gameRouter.router.navigateToWithAdd(pauseScreen)
    }

    override suspend fun openGameSceneAsRoot(gameScreenArgs: GameScreenArgs)
    {
        // The game screen becomes the new root of gameRouter, so no top-of-stack check is made
        // here.
        gameRouter.router.newRootScreen( GameScreen(args = gameScreenArgs))
    }
}
