package com.garvolor.colorbynumber.navigation

import android.content.Context
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.logger.Logger
import javax.inject.Inject
import routing.AppNavigator
import routing.RouterHolder
import screens.AdBreakScreen
import screens.CompletedScreen
import screens.ContinueDialogCompletedScreen
import screens.ContinueDialogScreen
import screens.DevSettingsScreen
import screens.OneCategoryScreenKey
import screens.ScreenKey
import screens.TabsScreen

/**
 * AppNavigator over routers from RoutersProvider. Each close method compares the top of a
 * backstack with the screen it expects, logs when they differ or the stack is empty, and then
 * closes anyway.
 */
internal class AppRouter @Inject constructor(
    private val context: Context,
    routersProvider: RoutersProvider
) : AppNavigator {

    /**
     * Global stack that the app, completed, ad break and continue dialog close methods act on.
     */
    private val navigator = RouterHolder(
        router = routersProvider.globalRouter
    )
    private val tabsRouter = RouterHolder(
        router = routersProvider.tabsRouter
    )
    private val settingsRouter = RouterHolder(
        router = routersProvider.settingsRouter
    )
    private val gameRouter = RouterHolder(
        router = routersProvider.gameLibgdxRouter
    )
    private val categoryRouter = RouterHolder(
        router = routersProvider.galleryTabRouter
    )

    companion object {

        // Maps a GameSource to the screen that opened the game. The when is used as an expression
        // with no else, so a new GameSource value will not compile until it is mapped here.
        fun getScreenKey(source: GameSource): ScreenKey? = when (source) {
            GameSource.GALLERY_ALL,
            GameSource.GALLERY_MAIN,
            GameSource.GALLERY_CATEGORY,
            GameSource.MY_WORK_NEW,
            GameSource.MY_WORK_IN_PROGRESS,
            GameSource.SHOP,
                 -> TabsScreen.KEY

            GameSource.GALLERY_BY_CATEGORY,
                 -> OneCategoryScreenKey.KEY

            GameSource.MY_WORK_COMPLETED,
                 -> CompletedScreen.KEY

            GameSource.CONTINUE_DIALOG_LATEST,
            GameSource.CONTINUE_DIALOG_PREVIOUS,
                 -> ContinueDialogScreen.KEY

        }
    }

    // screen close

    override suspend fun closeAppFromCalendar() {
        // A null key skips the backstack inspection and exits at once.
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            // The expected key on top of the stack is the normal case and logs nothing.
            currentScreen == tabsKey -> {}
            currentScreen == null -> {
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack is empty")
            }
            else -> {
                Logger.d("backstack: $backstack")
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack doesn't contain required screen")
            }
        }
        // exit runs on every branch. The checks above only decide what gets logged, never whether
        // the screen closes.
        navigator.router.exit()
    }

    override suspend fun closeAppFromGallery() {
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == tabsKey -> {}
            currentScreen == null -> {
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack is empty")
            }
            else -> {
                Logger.d("backstack: $backstack")
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack doesn't contain required screen")
            }
        }
        navigator.router.exit()
    }

    override suspend fun closeAppFromMyWork() {
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == tabsKey -> {}
            currentScreen == null -> {
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack is empty")
            }
            else -> {
                Logger.d("backstack: $backstack")
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack doesn't contain required screen")
            }
        }
        navigator.router.exit()
    }

    override suspend fun closeAppFromShop() {
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == tabsKey -> {}
            currentScreen == null -> {
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack is empty")
            }
            else -> {
                Logger.d("backstack: $backstack")
                Logger.d("current: $tabsKey")
                Logger.d("next: null")
                Logger.d("backstack doesn't contain required screen")
            }
        }
        navigator.router.exit()
    }

    /**
     * Same check as the app-close methods, but against the settings router's own stack instead of
     * the global one.
     */
    override suspend fun closeDevSettings() {
        val devSettingsKey = DevSettingsScreen.KEY
            ?: return settingsRouter.router.exit()
        val backstack = settingsRouter.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == devSettingsKey -> {}
            currentScreen == null -> {
                Logger.d("current: $devSettingsKey")
                Logger.d("next: null")
                Logger.d("backstack is empty")
            }
            else -> {
                Logger.d("backstack: $backstack")
                Logger.d("current: $devSettingsKey")
                Logger.d("next: null")
                Logger.d("backstack doesn't contain required screen")
            }
        }
        settingsRouter.router.exit()
    }

    override suspend fun closeCompleted() {
        val key = CompletedScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key -> {}
            current == null -> {
                Logger.d("current: $key")
                Logger.d("next: null")
                Logger.d("backstack is empty")
            }
            else -> {
                Logger.d("backstack: $backstack")
                Logger.d("current: $key")
                Logger.d("next: null")
                Logger.d("backstack doesn't contain required screen")
            }
        }
        navigator.router.exit()
    }

    override suspend fun closeAdBreak() {
        val key = AdBreakScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key -> {}
            current == null -> {
                Logger.d("current: $key")
                Logger.d("next: null")
                Logger.d("backstack is empty")
            }
            else -> {
                Logger.d("backstack: $backstack")
                Logger.d("current: $key")
                Logger.d("next: null")
                Logger.d("backstack doesn't contain required screen")
            }
        }
        navigator.router.exit()
    }

    // ad break ends ----------

    override suspend fun closeContinueDialog() {
        // The completed-screen key is used only for the log check above the top of the stack; the
        // continue dialog key is the screen to return to.
        val continueDialogCompletedKey = ContinueDialogCompletedScreen.KEY
        val closeTarget = ContinueDialogScreen.KEY
        // This block only logs. Nothing in it changes navigation, so a null completed key just
        // skips the logging.
        continueDialogCompletedKey?.let {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            when {
                current == continueDialogCompletedKey -> {}
                current == null -> {
                    Logger.d("current: $continueDialogCompletedKey")
                    Logger.d("next: null")
                    Logger.d("backstack is empty")
                }
                else -> {
                    Logger.d("backstack: $backstack")
                    Logger.d("current: $continueDialogCompletedKey")
                    Logger.d("next: null")
                    Logger.d("backstack doesn't contain required screen")
                }
            }
        }

        // When ContinueDialogScreen.KEY is null, that null is passed straight to backTo and the
        // backstack check below is skipped.
        if (closeTarget == null) {
            navigator.router.backTo(closeTarget)
            return
        }
        val backstack = navigator.router.getBackstack()
        // A missing target is only logged; backTo below is still called with the same target
        // either way.
        if (closeTarget !in backstack) {
            Logger.d("backstack: $backstack")
            Logger.d("current: $closeTarget")
            Logger.d("next: null")
            Logger.d("backstack doesn't contain required screen")
        }
        // Unlike the other close methods, this returns to a target screen on the global stack
        // instead of calling exit.
        navigator.router.backTo(closeTarget)
    }
}
