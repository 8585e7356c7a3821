/*
 * Maps each AppNavigator request onto one of five routers from RoutersProvider: the global
 * container, the tabs, the settings stack, the game container and the gallery tab's category
 * container. Most methods first take the screen key they expect on top of, or somewhere in, that
 * router's backstack and read getBackstack. On an empty stack or a mismatch they write the
 * backstack, the expected key and the next screen to Logger, often ending with
 * reportNavigationError or logCheck. The navigation then runs anyway; only openNewsFromGallery and
 * openTutorialLikes stop on a failed check, and a null expected key skips the check. Apart from
 * the context used by restartApp, the five router holders are the only fields, so calls depend on
 * each other only through what each backstack holds when the next method reads it.
 */
package com.garvolor.colorbynumber.navigation

import android.content.Context
import com.garvolor.colorbynumber.domain.model.ShopSource
import com.garvolor.colorbynumber.domain.manager.InfoSystemPopup
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.Bonus
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.args.GameStartScreenArgs
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.navigation.screens.AdBreakScreen
import com.garvolor.colorbynumber.navigation.screens.AlertDialogScreen
import com.garvolor.colorbynumber.navigation.screens.AppSettingsScreen
import com.garvolor.colorbynumber.navigation.screens.CalendarTabScreen
import com.garvolor.colorbynumber.navigation.screens.CategoryHostScreen
import com.garvolor.colorbynumber.navigation.screens.CompletedScreen
import com.garvolor.colorbynumber.navigation.screens.ContinueColoringScreen
import com.garvolor.colorbynumber.navigation.screens.DeleteImageDialogScreen
import com.garvolor.colorbynumber.navigation.screens.DevSettingsScreen
import com.garvolor.colorbynumber.navigation.screens.DifficultySelectorPopupScreen
import com.garvolor.colorbynumber.navigation.screens.DiscolorAllPicturesDialogScreen
import com.garvolor.colorbynumber.navigation.screens.EventCategoryScreenKey
import com.garvolor.colorbynumber.navigation.screens.GalleryTabScreenKey
import com.garvolor.colorbynumber.navigation.screens.GameEndRewardsKey
import com.garvolor.colorbynumber.navigation.screens.GameEndScreen
import com.garvolor.colorbynumber.navigation.screens.GamePausePopupScreen
import com.garvolor.colorbynumber.navigation.screens.GameScopeScreenKey
import com.garvolor.colorbynumber.navigation.screens.GameScreen
import com.garvolor.colorbynumber.navigation.screens.GameStartPopupScreen
import com.garvolor.colorbynumber.navigation.screens.GooglePlaySubscriptionsScreen
import com.garvolor.colorbynumber.navigation.screens.OpenLinkScreen
import com.garvolor.colorbynumber.navigation.screens.HowToPlayScreen
import com.garvolor.colorbynumber.navigation.screens.InfoSystemPopupScreen
import com.garvolor.colorbynumber.navigation.screens.MyWorkTabScreen
import com.garvolor.colorbynumber.navigation.screens.NewsKey
import com.garvolor.colorbynumber.navigation.screens.NoAdsLeftDialogKey
import com.garvolor.colorbynumber.navigation.screens.NoConnectionDialogKey
import com.garvolor.colorbynumber.navigation.screens.NoMoreBucketsDialogKey
import com.garvolor.colorbynumber.navigation.screens.NoMoreHintsDialogKey
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.colorbynumber.navigation.screens.PremiumExpiredDialogKey
import com.garvolor.colorbynumber.navigation.screens.RateAppPopupKey
import com.garvolor.colorbynumber.navigation.screens.RestartImageDialogScreen
import com.garvolor.colorbynumber.navigation.screens.RestorePurchaseDialogScreen
import com.garvolor.colorbynumber.navigation.screens.SettingsRootScreen
import com.garvolor.colorbynumber.navigation.screens.SettingsScreen
import com.garvolor.colorbynumber.navigation.screens.SettingsSectionScreen
import com.garvolor.colorbynumber.navigation.screens.ShopInGlobalScreen
import com.garvolor.colorbynumber.navigation.screens.ShopScreen
import com.garvolor.colorbynumber.navigation.screens.SketchColoringWellDoneScreen
import com.garvolor.colorbynumber.navigation.screens.SomethingWentWrongScreen
import com.garvolor.colorbynumber.navigation.screens.StatisticsScreen
import com.garvolor.colorbynumber.navigation.screens.SuccessPurchaseScreen
import com.garvolor.colorbynumber.navigation.screens.TabsScreen
import com.garvolor.colorbynumber.navigation.screens.TutorialLikesScreen
import com.garvolor.colorbynumber.domain.model.SettingsSection
import com.garvolor.logger.Logger
import com.jakewharton.processphoenix.ProcessPhoenix
import com.garvolor.colorbynumber.domain.model.purchase.RestorePurchaseState
import com.garvolor.colorbynumber.domain.model.IImageItem as ImageItem
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.ImageId
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import ru.terrakok.cicerone.Screen
import com.garvolor.colorbynumber.domain.model.ResourceType
import com.garvolor.common.time.PlayTime
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.data.popup.GameSceneNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.GameStartCloseAction
import com.garvolor.colorbynumber.data.popup.GameStartPopupAction
import com.garvolor.colorbynumber.data.popup.GameStartSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.GameStartSomethingWrongPopupAction
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.data.popup.NoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.NoConnectionPopupCloseAction
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.data.popup.PremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongPopupAction
import com.garvolor.colorbynumber.data.popup.UnlockImageNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction

/**
 * Built by injection from an Android Context and a RoutersProvider. The provider is read only
 * while the five holders below are created, and the context is used only by restartApp.
 */
internal class AppRouter @Inject constructor(
    private val context: Context,
    routersProvider: RoutersProvider
) : AppNavigator {

    /**
     * Holder of the global router, used by most methods. It carries the full-screen moves (tabs,
     * settings, completed, game start) and also the dialogs shown over the game scene, such as
     * no-connection, no-ads and the ad break.
     */
    private val navigator = RouterHolder(
        router = routersProvider.globalRouter
    )
    /**
     * Holder of the tabs router. Only openCalendarTab, openGalleryTab, openMyWorkTab and
     * openShopTab use it, each with replaceScreen, and no method reads its backstack.
     */
    private val tabsRouter = RouterHolder(
        router = routersProvider.tabsRouter
    )
    /**
     * Holder of the settings router. Dev settings, statistics, how-to-play and the settings
     * section are pushed here. openSettingsFromCalendar, openSettingsFromGallery and
     * openSettingsFromMyWork reset it with newRootScreen(SettingsRootScreen) after pushing
     * SettingsScreen on the global router.
     */
    private val settingsRouter = RouterHolder(
        router = routersProvider.settingsRouter
    )
    /**
     * Holder of the router named gameLibgdxRouter. openGameSceneAsRoot makes GameScreen its root.
     * The pause popup, the sketch well-done screen, game end and the game end rewards are then
     * placed on it, and closeGamePausePopup and closeGameEndRewardsToSketchColoring read its
     * backstack.
     */
    private val gameRouter = RouterHolder(
        router = routersProvider.gameLibgdxRouter
    )
    /**
     * Holder of the gallery tab's router. Only openEventCategoryScreen and
     * openEventCategoryFromGallery use it; they push EventCategoryScreenKey where
     * CategoryHostScreen is expected on top.
     */
    private val categoryRouter = RouterHolder(
        router = routersProvider.galleryTabRouter
    )

    companion object {

        // Maps where a game flow started to the key expected on top of the global stack when a
        // dialog opens from there. openDeleteImageDialog, openGameStartPopup,
        // openNoConnectionPopup, openRestartImageDialog, showGameStartPopup, showNoAdsLeftDialog
        // and the two unlock-premium methods call it. The when has no else, so every GameSource
        // value needs a branch, and a new value will not compile until it is mapped here. Example:
        // MY_WORK_FAVORITES gives TabsScreen.KEY.
        fun getScreenKey(source: GameSource): ScreenKey? = when (source) {
            // Gallery, calendar and both my-work lists all live inside TabsScreen, whose tabs the
            // tabs router switches, so they share one key.
            GameSource.GALLERY,
            GameSource.CALENDAR,
            GameSource.MY_WORK_IN_PROGRESS,
            GameSource.MY_WORK_FAVORITES,
                 -> TabsScreen.KEY

            // Images started from an event category expect EventCategoryScreenKey, which
            // openEventFromGallery pushes on the global stack.
            GameSource.EVENT_CATEGORY,
                 -> EventCategoryScreenKey.KEY

            // Both completed sources expect CompletedScreen, whether it was opened from the
            // my-work list or by a deeplink.
            GameSource.MY_WORK_COMPLETED,
            GameSource.COMPLETED,
                 -> CompletedScreen.KEY

            // Pause and game end both come from the game scope, so a dialog opened from them
            // expects GameScopeScreenKey on top.
            GameSource.GAME_PAUSE,
            GameSource.GAME_END,
                 -> GameScopeScreenKey.KEY

            // Continuing a previous image expects ContinueColoringScreen, which
            // openContinueColoringFromGameScene places on the global stack.
            GameSource.CONTINUE_PREVIOUS,
                 -> ContinueColoringScreen.KEY

        }
    }

    // screen close

    /** Closes the top screen of the main container (after a delete, the question asked over the screen). */
    suspend fun navigateBack() {
        // Plain exit on the global router with no key comparison and no logging, unlike the close
        // methods below, which look at the top first.
        navigator.router.exit()
    }

    /**
     * Closes the top of the global stack while TabsScreen is expected there. The check writes only
     * through Logger.d and never calls reportNavigationError, unlike the open methods. Example: a
     * stack ending in the TabsScreen key takes the first branch and exits with no log; an empty
     * stack logs three lines and still calls exit.
     */
    override suspend fun closeAppFromCalendar() {
        // When TabsScreen.KEY is null, the elvis returns exit's result at once, so nothing is
        // compared or logged.
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        // getBackstack is read once; the code treats its last entry as the screen on top.
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        // There are three outcomes. The expected top does nothing, an empty stack logs the key
        // with "backstack is empty", and any other top logs the whole backstack before the same
        // reason lines.
        when {
            currentScreen == tabsKey.value -> {}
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
        // exit follows every branch, so a mismatch is reported but never stops the close.
        navigator.router.exit()
    }

    /**
     * Same steps and TabsScreen key as closeAppFromCalendar. The gallery tab is a
     * GalleryTabScreenKey replaced into the tabs router, not an entry on the global stack, so the
     * global top while on it is still TabsScreen.
     */
    override suspend fun closeAppFromGallery() {
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == tabsKey.value -> {}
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
     * Identical body and the same global check. My work is MyWorkTabScreen inside the tabs router,
     * which is why TabsScreen, not a my-work key, is expected on top.
     */
    override suspend fun closeAppFromMyWork() {
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == tabsKey.value -> {}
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
     * Identical again. openShopTab puts ShopScreen on the tabs router, so from the shop tab the
     * global top is TabsScreen. ShopInGlobalScreen, the shop pushed over dialogs, is closed by
     * closeShopInGlobal instead.
     */
    override suspend fun closeAppFromShop() {
        val tabsKey = TabsScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == tabsKey.value -> {}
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
     * Same check-then-exit steps, but on the settings router. openDevSettingsFromSettings pushes
     * DevSettingsScreen there, so the global stack is neither read nor changed. A null key exits
     * the settings router at once.
     */
    override suspend fun closeDevSettings() {
        val devSettingsKey = DevSettingsScreen.KEY
            ?: return settingsRouter.router.exit()
        val backstack = settingsRouter.router.getBackstack()
        val currentScreen = backstack.lastOrNull()
        when {
            currentScreen == devSettingsKey.value -> {}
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

    /**
     * Expects CompletedScreen on top of the global stack, where openCompletedScreen and
     * openCompletedScreenByDeeplink leave it; any top still leads to exit.
     */
    override suspend fun closeCompleted() {
        val key = CompletedScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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

    /**
     * showAdBreakFromGameScene pushes AdBreakScreen on the global router, not on gameRouter, even
     * though it opens from the game scene. So this check and exit also work on the global router.
     */
    override suspend fun closeAdBreak() {
        val key = AdBreakScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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
        // The dialog is expected on top of the stack (checked for the log only); it is closed as
        // the other dialogs are.
        val continueDialogKey = ContinueColoringScreen.KEY
        // This block only logs. Nothing in it changes navigation, so a null key just skips the
        // logging.
        continueDialogKey?.let {
            // ContinueColoringScreen reaches the global stack through
            // openContinueColoringFromGameScene, either by replaceScreen or by navigateToWithAdd
            // over the game scope.
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            when {
                current == continueDialogKey.value -> {}
                current == null -> {
                    Logger.d("current: $continueDialogKey")
                    Logger.d("next: null")
                    Logger.d("backstack is empty")
                }
                else -> {
                    Logger.d("backstack: $backstack")
                    Logger.d("current: $continueDialogKey")
                    Logger.d("next: null")
                    Logger.d("backstack doesn't contain required screen")
                }
            }
        }

        // A dialog is not on the fragments' back stack: going back to its own key would leave it
        // shown, so it closes with exit.
        navigator.router.exit()
    }





    /**
     * Expects GameStartPopupScreen on top of the global stack. Unlike the Logger.d close methods
     * above, a mismatch goes to logCheck. It receives the "current: " label, the text
     * backstackText builds from the stack and key, the Logger, the "next: null" label and the
     * reason.
     */
    override suspend fun closeGameStartPopup(
        
    ) {
        val current = GameStartPopupScreen.KEY
        // A null popup key exits without reading the backstack.
        if (current == null) {
            navigator.router.exit()
            return
        }
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            // Only a non-empty stack with a different top reaches logCheck with the backstack
            // text. An empty stack takes the else branch and logs just the key's own string.
            if (backstackHead != current.value) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            logCheck("current: ", current.toString(), Logger, "next: null", "backstack is empty")
        }
        // exit runs in all three cases: match, mismatch or empty.
        navigator.router.exit()
    }

    /**
     * Two checks, then one move. First it looks for GameStartPopupScreen anywhere in the stack and
     * logs only if it is absent; then it expects NoConnectionDialogKey on top. It ends with
     * backToAndClose given the popup key, not with exit. Example: a stack [tabs, game start, no
     * connection] passes both checks silently and calls backToAndClose with
     * GameStartPopupScreen.KEY.
     */
    override suspend fun closeGameStartPopupFromNoConnectionDialog(
        
    ) {
        val current = GameStartPopupScreen.KEY
        val next = NoConnectionDialogKey.KEY
        if (current != null) {
            val backstack = navigator.router.getBackstack()
            // none scans the whole stack, so the popup only has to be present below the dialog,
            // not on top.
            if (backstack.none { it == current.value }) {
                logCheck(
                    "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        // A null dialog key skips the top check but still ends in the same backToAndClose call
        // with the popup key.
        if (next == null) {
            navigator.router.backToAndClose(screenKey = current)
            return
        }
        // The backstack is read a second time; no navigation happens between the two reads, so
        // both see the same stack.
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != next.value) {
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

    /**
     * Expects DifficultySelectorPopupScreen on top, which openDifficultySelectorPopupFromGameStart
     * pushes where GameStartPopupScreen was expected. exit follows whether or not the top matches.
     */
    override suspend fun closeDifficultySelectionPopup(
        
    ) {
        val current = DifficultySelectorPopupScreen.KEY
        if (current == null) {
            navigator.router.exit()
            return
        }
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != current.value) {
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

    /**
     * Reads and exits the game router, because openGamePausePopupFromGameScene adds
     * GamePausePopupScreen there with navigateToWithAdd. A null key exits the game router without
     * a check.
     */
    override suspend fun closeGamePausePopup(
        
    ) {
        val current = GamePausePopupScreen.KEY
        if (current == null) {
            gameRouter.router.exit()
            return
        }
        val backstack = gameRouter.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != current.value) {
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

    /**
     * Goes from the game end rewards back to the sketch well-done screen on the game router. The
     * rewards key is expected on top, as showGameEndRewardsFromSketchColoring adds it, and the
     * sketch key somewhere in the stack. Every path ends in backTo with the sketch key. Example:
     * [sketch, rewards] passes both checks and calls backTo with the sketch key, logging nothing.
     */
    override suspend fun closeGameEndRewardsToSketchColoring(
        
    ) {
        val current = GameEndRewardsKey.KEY
        val next = SketchColoringWellDoneScreen.KEY
        // The rewards check only logs and does not change which branch follows.
        if (current != null) {
            val backstack = gameRouter.router.getBackstack()
            val backstackHead = backstack.lastOrNull()
            if (backstackHead != null) {
                if (backstackHead != current.value) {
                    logCheck(
                        "current: ", backstackText("backstack: ", backstack, Logger, current), Logger, "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", current.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        // With no sketch key there is nothing to search for, and backTo receives the null key
        // directly.
        if (next == null) {
            gameRouter.router.backTo(screenKey = next)
            return
        }
        val backstack = gameRouter.router.getBackstack()
        // any tests every entry; on a match it goes back at once with nothing logged.
        if (backstack.any { it == next.value }) {
            gameRouter.router.backTo(screenKey = next)
            return
        }
        // Reached only when the sketch key is absent from the stack. The mismatch is logged and
        // backTo is still called.
        logCheck(
            "current: ", backstackText("backstack: ", backstack, Logger, next), Logger, "next: null",
            "backstack doesn't contain required screen"
        )
        gameRouter.router.backTo(screenKey = next)
    }

    /**
     * Expects GameEndScreen on top of the global stack and exits there. A mismatch or empty stack
     * goes to logCheck first; a null key exits without a check.
     */
    override suspend fun closeGameEndWithGameScene(
        
    ) {
        val current = GameEndScreen.KEY
        if (current == null) {
            navigator.router.exit()
            return
        }
        val backstack = navigator.router.getBackstack()
        val backstackHead = backstack.lastOrNull()
        if (backstackHead != null) {
            if (backstackHead != current.value) {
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


    /**
     * Closes the no-connection dialog that showNoConnectionDialogFromUnlockImage pushed over
     * TabsScreen. Inside Logger.apply, this is the Logger, so backstackText and logCheck both
     * receive it as their logger argument; topBar holds the last backstack entry.
     */
    override suspend fun closeNoConnectionDialogFromUnlockImage(
        
    ) {
        val backstackKey = NoConnectionDialogKey.KEY
        // A null key returns exit's result without reading the stack.
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            // Only a non-empty stack with another top gets the backstackText form; an empty one
            // logs the key string alone.
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        // exit closes the top whichever branch ran.
        navigator.router.exit()
    }

    /**
     * Expects NoMoreBucketsDialogKey on top, as showNoMoreBucketsDialogFromGameScene leaves it. If
     * openShopFromNoMoreBucketsDialog or the bucket case of showNoAdsLeftDialogFromGameScene has
     * added a screen over it, that screen is on top instead, and the mismatch is logged before
     * exit.
     */
    override suspend fun closeNoMoreBucketsDialog(
        
    ) {
        val backstackKey = NoMoreBucketsDialogKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same pattern for NoMoreHintsDialogKey, pushed by showNoMoreHintsDialogFromGameScene.
     * openShopFromNoMoreHintsDialog and the HINT case of showNoAdsLeftDialogFromGameScene expect
     * this key on top when they open.
     */
    override suspend fun closeNoMoreHintsDialog(
        
    ) {
        val backstackKey = NoMoreHintsDialogKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence, keyed by EventCategoryScreenKey.KEY. Here a screen, not a dialog, is expected
     * on top of the backstack.
     */
    override suspend fun closeOneCategoryScreen(
        
    ) {
        val backstackKey = EventCategoryScreenKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        // openEventFromGallery puts EventCategoryScreenKey on the global stack.
        // openEventCategoryScreen puts the same key type on categoryRouter, whose stack this
        // method never reads.
        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence, keyed by PremiumDialogScreen.KEY.
     */
    override suspend fun closePremiumDialog(
        
    ) {
        val backstackKey = PremiumDialogScreen.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        // Every PremiumDialogScreen opener (from completed, event category, game end, settings and
        // tabs) pushes on the global router, so this one key check covers each of them.
        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Expects PremiumExpiredDialogKey on top, as showPremiumExpiredDialog pushes it.
     * openSomethingWrongDialogFromPremiumExpired can add a dialog above it, in which case the
     * mismatch is logged before exit.
     */
    override suspend fun closePremiumExpiredDialog(
        
    ) {
        val backstackKey = PremiumExpiredDialogKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Expects RateAppPopupKey on top, pushed by openRateUsStarsPopup where TabsScreen was
     * expected; exit runs whatever the top is.
     */
    override suspend fun closeRateAppPopup(
        
    ) {
        val backstackKey = RateAppPopupKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence as the handlers above. The key comes from SettingsScreen.KEY, so a null
     * there means exiting without any backstack check.
     */
    override suspend fun closeSettings(
        
    ) {
        val backstackKey = SettingsScreen.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        // SettingsScreen sits on the global router, so this exit leaves the settings router's own
        // stack alone. The next openSettingsFromCalendar, openSettingsFromGallery or
        // openSettingsFromMyWork call resets that stack with newRootScreen.
        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence as the handlers above. The key comes from ShopInGlobalScreen.KEY, and a
     * null there exits without any backstack check.
     */
    override suspend fun closeShopInGlobal(
        
    ) {
        val backstackKey = ShopInGlobalScreen.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        // openShopFromNoMoreBucketsDialog or openShopFromNoMoreHintsDialog adds ShopInGlobalScreen
        // over the matching dialog. closeShopInGlobalAndBackToGameScene is the variant that goes
        // back to the game scope instead of a single exit.
        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.value) {
                Logger.apply {
                    logCheck(
                        "current: ",
                        backstackText(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logCheck(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }



    /**
     * Leaves the global shop for the game scope. First ShopInGlobalScreen is expected on top, then
     * GameScopeScreenKey anywhere in the stack. Both checks only log, and the move is backTo the
     * game scope key. Example: [tabs, game scope, no more buckets, shop] passes both checks and
     * goes back to the game scope entry.
     */
    override suspend fun closeShopInGlobalAndBackToGameScene(
        
    ) {
        val shopKey: ScreenKey? = ShopInGlobalScreen.KEY
        val backToKey: ScreenKey? = GameScopeScreenKey.KEY
        if (shopKey != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            // The nested if splits the mismatch. A different non-null top logs the backstack text;
            // a null top means an empty stack and logs the key string.
            if (current != shopKey.value) {
                if (current != null) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, shopKey.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                } else {
                    logCheck("current: ", shopKey.toString(), Logger, "next: null", "backstack is empty")
                }
            }
        }

        // The second check reads the backstack again and tests membership, not the top.
        if (backToKey != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            if (backstack.isEmpty() || !backstack.contains(backToKey.value)) {
                logCheck(
                    "current: ",
                    backstackText("backstack: ", backstack, Logger, backToKey.value),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            // A null target key skips the membership check and passes null to backTo.
            navigator.router.backTo(screenKey = backToKey)
            return
        }

        navigator.router.backTo(backToKey)
    }

    /**
     * This expects SomethingWentWrongScreen on top. A different top or an empty stack is only logged,
     * and exit runs either way, including when the key is null.
     */
    override suspend fun closeSomethingWentWrongDialog(
        
    ) {
        val key: ScreenKey? = SomethingWentWrongScreen.KEY
        if (key == null) {
            navigator.router.exit()
        } else {
            // The game-start, game-scene, sketch well-done, premium, premium-expired and
            // unlock-premium openers all push SomethingWentWrongScreen on the global router, so
            // this one check covers them all.
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * Same body as closeSomethingWentWrongDialog. It pairs with
     * openSomethingWrongDialogFromGameStart, which pushed the dialog where GameStartPopupScreen
     * was expected on top.
     */
    override suspend fun closeSomethingWentWrongDialogFromGameStart(
        
    ) {
        val key: ScreenKey? = SomethingWentWrongScreen.KEY
        if (key == null) {
            navigator.router.exit()
        } else {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * Uses the settings router, where openStatisticsFromSettings places the StatisticsScreen
     * object with navigateTo. The global stack is untouched.
     */
    override suspend fun closeStatisticsDialog(
        
    ) {
        val key: ScreenKey? = StatisticsScreen.KEY
        if (key == null) {
            settingsRouter.router.exit()
        } else {
            val backstack: List<String> = settingsRouter.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            settingsRouter.router.exit()
        }
    }

    /**
     * openSuccessPurchasePopup pushes SuccessPurchaseScreen where TabsScreen or ShopInGlobalScreen
     * was expected, depending on the shop source. exit runs either way.
     */
    override suspend fun closeSuccessPurchasePopup(
        
    ) {
        val key: ScreenKey? = SuccessPurchaseScreen.KEY
        if (key == null) {
            navigator.router.exit()
        } else {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * openTutorialLikes adds TutorialLikesScreen only after TabsScreen passed its check. Here that
     * screen is expected on top, and exit follows whatever the check finds.
     */
    override suspend fun closeTutorialLikes(
        
    ) {
        val key: ScreenKey? = TutorialLikesScreen.KEY
        if (key == null) {
            navigator.router.exit()
        }
        else {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, key.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", key.toString(), Logger, "next: null", "backstack is empty")
            }

            navigator.router.exit()
        }
    }

    /**
     * Two checks, then backTo TabsScreen on the global router. GameEndScreen is expected on top
     * and TabsScreen anywhere in the stack, and both checks only log. Example: [tabs, game scope,
     * game end] passes both and goes back to the tabs entry. A null TabsScreen key skips the
     * membership check and passes null to backTo.
     */
    override suspend fun exitFromGameEndToTabs(
        
    ) {
        val from: ScreenKey? = GameEndScreen.KEY
        val backToKey: ScreenKey? = TabsScreen.KEY
        if (from != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            // The from-key is compared with the top, and the inner if tells a different screen
            // apart from an empty stack.
            if (current != from.value) {
                if (current != null) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, from.value),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                } else {
                    logCheck("current: ", from.toString(), Logger, "next: null", "backstack is empty")
                }
            }
        }

        if (backToKey != null) {
            val backstack: List<String> = navigator.router.getBackstack()
            if (backstack.isEmpty() || !backstack.contains(backToKey.value)) {
                logCheck(
                    "current: ",
                    backstackText("backstack: ", backstack, Logger, backToKey.value),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        } else {
            navigator.router.backTo(screenKey = backToKey)
            return
        }

        navigator.router.backTo(backToKey)
    }



    /**
     * Like exitFromGameEndToTabs, but with no early return for a null key: backTo receives
     * TabsScreen.KEY as it is, and the gallery tab is selected afterwards.
     */
    override suspend fun exitFromGameEndToTabsGallery(
        
    ) {
        val exitFromKey = GameEndScreen.KEY
        val backStackToKey = TabsScreen.KEY
        // The screen being left is expected on top of the backstack
        if (exitFromKey != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != exitFromKey.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, exitFromKey),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", exitFromKey.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        // The screen to go back to is expected somewhere in the backstack
        if (backStackToKey != null) {
            val backstack = navigator.router.getBackstack()
            if (!backstack.any { it == backStackToKey.value }) {
                logCheck(
                    "current: ",
                    backstackText("backstack: ", backstack, Logger, backStackToKey),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        // backTo runs first and openGalleryTab second, both inside apply on the global holder;
        // apply's returned holder is discarded.
        navigator.apply {
            router.backTo(backStackToKey)
            openGalleryTab()
        }
    }

    /**
     * Expects GalleryTabScreenKey on top and EventCategoryScreenKey somewhere in the global stack.
     * Both checks only log, and backTo targets the event entry even when its key is null.
     */
    override suspend fun exitFromGameSceneToEvent(
        source: GameExitSource
    ) {
        val exitFromKey = GalleryTabScreenKey.KEY
        val backStackToKey = EventCategoryScreenKey.KEY
        if (exitFromKey != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != exitFromKey.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, exitFromKey),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", exitFromKey.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        if (backStackToKey != null) {
            val backstack = navigator.router.getBackstack()
            if (!backstack.any { it == backStackToKey.value }) {
                logCheck(
                    "current: ",
                    backstackText("backstack: ", backstack, Logger, backStackToKey),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        navigator.router.backTo(backStackToKey)
    }

    /**
     * The key expected on top depends on where the exit began, but the target is always
     * TabsScreen. Example: PREMIUM expects SomethingWentWrongScreen on top, so a stack ending
     * there logs nothing; the same stack with HOME logs a mismatch. Both then call backTo with
     * TabsScreen.KEY.
     */
    override suspend fun exitFromGameSceneToTabs(
        source: GameExitSource
    ) {
        // The when lists all four GameExitSource values with no else, so a new value must be
        // mapped here before the code compiles.
        val exitFromKey = when (source) {
            GameExitSource.HOME -> GalleryTabScreenKey.KEY
            GameExitSource.SETTINGS -> GameScreen.KEY
            GameExitSource.GL -> {
                SettingsScreen.KEY
            }
            GameExitSource.PREMIUM -> {
                SomethingWentWrongScreen.KEY
            }
        }
        val backStackToKey = TabsScreen.KEY
        if (exitFromKey != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != exitFromKey.value) {
                    logCheck(
                        "current: ",
                        backstackText("backstack: ", backstack, Logger, exitFromKey),
                        Logger,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            } else {
                logCheck("current: ", exitFromKey.toString(), Logger, "next: null", "backstack is empty")
            }
        }
        if (backStackToKey != null) {
            val backstack = navigator.router.getBackstack()
            // This tests membership, not the top, because TabsScreen is expected below the screens
            // being left.
            if (!backstack.any { it == backStackToKey.value }) {
                logCheck(
                    "current: ",
                    backstackText("backstack: ", backstack, Logger, backStackToKey),
                    Logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
            }
        }
        navigator.router.backTo(backStackToKey)
    }

    override suspend fun navigateToAndroidAppSettings(
        
    ) {
        // No check: AppSettingsScreen is pushed with navigateTo over whatever is on top.
        navigator.router.navigateTo(AppSettingsScreen)
    }




    /**
     * Moves from the game scene to the sketch well-done screen on the game router. GameScreen is
     * expected on top, and replaceScreen is used instead of a push. All eleven arguments go into
     * SketchColoringWellDoneScreen unchanged. A null GameScreen key replaces without a check.
     */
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
        recommendations: Recommendations
    ) {
        val key = GameScreen.KEY
        val screen = SketchColoringWellDoneScreen(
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
                // This logging uses Logger.log with backstackText, then passes the reason to
                // reportNavigationError. The empty-stack branch logs only the key and the next
                // screen.
                logger.log("current: " + backstackText("backstack: ", backstack, logger, key))
                logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", logger)
            }
        } else {
            val logger = Logger
            logger.log("current: $key")
            logger.log("next: $screen")
            reportNavigationError("backstack is empty", logger)
        }
        // replaceScreen runs after any logging, in both branches.
        holder.router.replaceScreen(screen)
    }

    /**
     * Second step of the same chain on the game router. SketchColoringWellDoneScreen is expected
     * on top and replaced by GameEndScreen, with all twelve arguments passed through. Example:
     * GameScreen is replaced by the sketch screen, and that in turn by game end here.
     */
    override suspend fun navigateToGameEndFromSketchColoring(
        imageItem: ImageItem,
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
        recommendations: Recommendations
    ) {
        val key = SketchColoringWellDoneScreen.KEY
        val screen = GameEndScreen(
            imageItem = imageItem,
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
                logger.log("current: " + backstackText("backstack: ", backstack, logger, key))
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

    /**
     * Compares the top with AlertDialogScreen.KEY, the key of the alert being opened, then pushes
     * with navigateTo rather than navigateToWithAdd. The nullable negative button and action are
     * passed on as they are.
     */
    override suspend fun openAlert(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
        negativeButton: NegativeAlertButton?,
        negativePopupAction: PopupAction?
    ) {
        val key = AlertDialogScreen.KEY
        val screen = AlertDialogScreen(message, positiveButton, positivePopupAction, negativeButton, negativePopupAction)
        val holder = navigator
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
                logger.log("current: " + backstackText("backstack: ", backstack, logger, key))
                logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", logger)
            }
        } else {
            val logger = Logger
            logger.log("current: $key")
            logger.log("next: $screen")
            reportNavigationError("backstack is empty", logger)
        }
        holder.router.navigateTo(screen)
    }

    /**
     * Expects CompletedScreen on top and pushes with navigateToWithAdd. Only the positive button
     * and action reach AlertDialogScreen, so its negative parameters take the constructor's
     * defaults.
     */
    override suspend fun openAlertDialogFromCompleted(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction
    ) {
        val key = CompletedScreen.KEY
        val screen = AlertDialogScreen(message, positiveButton, positivePopupAction)
        val holder = navigator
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
                logger.log("current: " + backstackText("backstack: ", backstack, logger, key))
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

    /**
     * Same as openAlertDialogFromCompleted, with GameEndScreen as the expected top of the global
     * stack.
     */
    override suspend fun openAlertDialogFromGameEnd(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction
    ) {
        val key = GameEndScreen.KEY
        val screen = AlertDialogScreen(message, positiveButton, positivePopupAction)
        val holder = navigator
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
                logger.log("current: " + backstackText("backstack: ", backstack, logger, key))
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
    override suspend fun openCalendarTab(
        
    ) {
        tabsRouter.router.replaceScreen(CalendarTabScreen)
    }


    override suspend fun openCompletedScreen(
        args: CompletedScreenArgs
    ) {
        // No check: CompletedScreen is added with navigateToWithAdd over whatever is on top, with
        // all its data in the args object.
        navigator.router.navigateToWithAdd(CompletedScreen(args))
    }

    /**
     * Builds a fresh stack for a deeplink. newRootScreen first makes TabsScreen the root, with the
     * gallery tab and the optional category, so the check after it compares against the stack just
     * rebuilt; CompletedScreen is then added. Example: an earlier stack becomes a tabs root, the
     * check finds the tabs key on top, and completed goes over it.
     */
    override suspend fun openCompletedScreenByDeeplink(
        imageArg: IImageArg,
        categoryId: CategoryId?,
        source: ScreenSource,
        tabsSource: TabsSource,
        gameMode: GameMode,
        svgDifficulty: SvgDifficulty
    ) {
        navigator.router.newRootScreen(TabsScreen(SelectedTab.Gallery, categoryId))
        val expectedKey = TabsScreen.KEY
        // This CompletedScreen constructor takes the image, sources, mode and difficulty directly,
        // unlike the args-object form in openCompletedScreen.
        val screen = CompletedScreen(imageArg, source, tabsSource, gameMode, svgDifficulty)
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    /**
     * There are two ways in. With replaceTopFragment, the current top is replaced by
     * ContinueColoringScreen and nothing is checked. Otherwise GameScopeScreenKey is expected on
     * top and the screen is added over it. Both branches build the screen from the same game info.
     */
    override suspend fun openContinueColoringFromGameScene(
        gameInfo: CurrentGameInfo,
        replaceTopFragment: Boolean
    ) {
        if (replaceTopFragment) {
            navigator.router.replaceScreen(ContinueColoringScreen(gameInfo))
            return
        }
        val expectedKey = GameScopeScreenKey.KEY
        val screen = ContinueColoringScreen(gameInfo)
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openDeleteImageDialog(
        imageId: Long,
        gameSource: GameSource
    ) {
        // getScreenKey gives the expected top. For example, MY_WORK_COMPLETED or COMPLETED expects
        // CompletedScreen.KEY, while GALLERY expects TabsScreen.KEY. Only the image id reaches the
        // dialog; gameSource serves the check.
        val expectedKey = getScreenKey(gameSource)
        val screen = DeleteImageDialogScreen(imageId)
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    /**
     * Runs on the settings router. SettingsScreen.KEY is compared with that router's top, and
     * DevSettingsScreen is pushed there with navigateTo, matching where closeDevSettings looks.
     */
    override suspend fun openDevSettingsFromSettings(
        
    ) {
        val expectedKey = SettingsScreen.KEY
        val screen = DevSettingsScreen
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = settingsRouter.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        settingsRouter.router.navigateTo(screen)
    }

    override suspend fun openDifficultySelectorPopupFromGameStart(
        imageId: Long,
        difficultyList: List<SvgDifficulty>
    ) {
        val expectedKey = GameStartPopupScreen.KEY
        // The difficulty picker is a PremiumDialogScreen pushed over GameStartPopupScreen.
        val screen = DifficultySelectorPopupScreen(imageId, difficultyList)
        // The screen pushed is DifficultySelectorPopupScreen, holding the image id and the
        // difficulty list. closeDifficultySelectionPopup later expects its key on top of the
        // global stack.
        if (expectedKey != null) {
            // Log when the top of the backstack is not the screen we expect to navigate from
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != expectedKey.value) {
                    Logger.log("backstack: $backstack")
                    Logger.log("current: $expectedKey")
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $expectedKey")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }


    /**
     * Expects SettingsScreen on top of the global stack and pushes the
     * DiscolorAllPicturesDialogScreen object with navigateTo. A null key pushes without a check.
     */
    override suspend fun openDiscolorAllPicturesDialogFromSettings(
        
    )
    {
        val screenBeforeDialogKeyFromSettings = SettingsScreen.KEY
        val targetScreen = DiscolorAllPicturesDialogScreen

        if (screenBeforeDialogKeyFromSettings == null)
        {
            navigator.router.navigateTo(targetScreen)
            return
        }

        // log when the expected screen is not on top of the backstack, then navigate anyway
        val backstack = navigator.router.getBackstack()
        val currentScreenKey = backstack.lastOrNull()

        if (currentScreenKey != null)
        {
            if (currentScreenKey != screenBeforeDialogKeyFromSettings.value)
            {
                // Here backstackText receives the key's value string, while some other methods
                // pass the key itself.
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, screenBeforeDialogKeyFromSettings.value))
                Logger.log("next: $targetScreen")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $screenBeforeDialogKeyFromSettings")
            Logger.log("next: $targetScreen")
            reportNavigationError("backstack is empty", Logger)
        }

        navigator.router.navigateTo(targetScreen)
    }

    // Runs on navigator and expects TabsScreen on top. openEventCategoryScreen builds the same key
    // type but runs on categoryRouter.
    override suspend fun openEventFromGallery(
        categoryId: CategoryId,
        tabsSource: TabsSource
    )
    {
        val expectedScreenKey = TabsScreen.KEY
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
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $eventScreen")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $eventScreen")
            reportNavigationError("backstack is empty", Logger)
        }

        // The EventCategoryScreenKey added here is the entry that closeOneCategoryScreen and
        // openGameStartFromEvent later expect on top of the global stack.
        navigator.router.navigateTo(eventScreen)
    }

    override suspend fun openGalleryTab(
        
    )
    {
        // Forwards a null categoryId, so goToCategoryId is null in the gallery tab screen.
        openGalleryTab(categoryId = null)
    }

    override suspend fun openGalleryTab(
        categoryId: CategoryId?
    )
    {
        // Switches the tab inside TabsScreen with replaceScreen and no check; the tabs router's
        // stack is never read.
        tabsRouter.router.replaceScreen(GalleryTabScreenKey(goToCategoryId = categoryId))
    }

    /**
     * Works inside the gallery tab. CategoryHostScreen is expected on top of categoryRouter, and
     * the event category is pushed there with navigateTo, leaving the global stack as it is.
     */
    override suspend fun openEventCategoryScreen(
        categoryId: CategoryId,
        tabsSource: TabsSource
    )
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
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $categoryScreen")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $categoryScreen")
            reportNavigationError("backstack is empty", Logger)
        }

        categoryRouter.router.navigateTo(categoryScreen)
    }

    override suspend fun openEventCategoryFromGallery(
        categoryId: CategoryId
    )
    {
        val expectedScreenKey = CategoryHostScreen.KEY
        // Same as openEventCategoryScreen, with the tabs source fixed to GALLERY.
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
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $categoryScreen")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $categoryScreen")
            reportNavigationError("backstack is empty", Logger)
        }

        categoryRouter.router.navigateTo(categoryScreen)
    }

    override suspend fun openGamePausePopupFromGameScene(
        gameInfo: CurrentGameInfo,
        isPopupShownAutomatically: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        replaceTopFragment: Boolean
    )
    {
        // With replaceTopFragment, exit on the global router runs before anything else. The game
        // router is then checked for GameScreen on top, and GamePausePopupScreen, carrying the
        // four game fields unchanged, is added to it.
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
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, expectedScreenKey.value))
                Logger.log("next: $pauseScreen")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        else
        {
            Logger.log("current: $expectedScreenKey")
            Logger.log("next: $pauseScreen")
            reportNavigationError("backstack is empty", Logger)
        }

        gameRouter.router.navigateToWithAdd(pauseScreen)
    }

    override suspend fun openGameSceneAsRoot(
        gameScreenArgs: GameScreenArgs
    )
    {
        // newRootScreen starts the game router over from GameScreen built from the args, so no
        // earlier screen is required and nothing is checked.
        gameRouter.router.newRootScreen( GameScreen(args = gameScreenArgs))
    }




    override suspend fun openGameStartFromTabs(
        args: GameStartScreenArgs
    ) {
        val requireBackStack = TabsScreen.KEY
        val next = GameStartPopupScreen(args)
        // Both branches end in the same navigateToWithAdd; the null test only decides whether
        // TabsScreen is compared with the top first.
        if (requireBackStack != null) {
            val backStack = navigator.router.getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + backstackText("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    reportNavigationError("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                reportNavigationError("backstack is empty", logger)
            }
            navigator.router.navigateToWithAdd(next)
        } else {
            navigator.router.navigateToWithAdd(next)
        }
    }

    override suspend fun openGameStartFromEvent(
        args: GameStartScreenArgs
    ) {
        // Same as openGameStartFromTabs, with EventCategoryScreenKey (the entry
        // openEventFromGallery put on the global stack) as the expected top.
        val requireBackStack = EventCategoryScreenKey.KEY
        val next = GameStartPopupScreen(args)
        if (requireBackStack != null) {
            val backStack = navigator.router.getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + backstackText("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    reportNavigationError("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                reportNavigationError("backstack is empty", logger)
            }
            navigator.router.navigateToWithAdd(next)
        } else {
            navigator.router.navigateToWithAdd(next)
        }
    }

    override suspend fun openGameStartFromCompleted(
        args: GameStartScreenArgs
    ) {
        // Same steps, with CompletedScreen as the expected top of the global stack.
        val requireBackStack = CompletedScreen.KEY
        val next = GameStartPopupScreen(args)
        if (requireBackStack != null) {
            val backStack = navigator.router.getBackstack()
            //was passed from 'Completed screen'
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + backstackText("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    reportNavigationError("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                reportNavigationError("backstack is empty", logger)
            }
            navigator.router.navigateToWithAdd(next)
        } else {
            navigator.router.navigateToWithAdd(next)
        }
    }

    override suspend fun openGameStartFromGameEnd(
        args: GameStartScreenArgs
    ) {
        // Same steps, with GameScopeScreenKey expected on top, as when the popup opens after game
        // end.
        val requireBackStack = GameScopeScreenKey.KEY
        val next = GameStartPopupScreen(args)
        if (requireBackStack != null) {
            val backStack = navigator.router.getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + backstackText("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    reportNavigationError("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                reportNavigationError("backstack is empty", logger)
            }
            navigator.router.navigateToWithAdd(next)
        } else {
            navigator.router.navigateToWithAdd(next)
        }
    }

    override suspend fun openGameStartPopup(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        // getScreenKey gives the expected top. Example: GAME_PAUSE expects GameScopeScreenKey, and
        // CALENDAR expects TabsScreen.KEY. showGameStartPopup runs the same check with named
        // arguments.
        val requireBackStack = getScreenKey(gameSource)
        val next = GameStartPopupScreen(imageArg, false, tabsSource, gameSource, isRestart, gameStartInterstitialPlacement)

        if (requireBackStack != null) {
            val backStack = navigator.router.getBackstack()
            val current = backStack.lastOrNull()
            if (current != null) {
                if (current != requireBackStack.value) {
                    val logger = Logger
                    logger.log("current: " + backstackText("backstack: ", backStack, logger, requireBackStack.value))
                    logger.log("next: $next")
                    reportNavigationError("backstack doesn't contain required screen", logger)
                }
            } else {
                val logger = Logger
                logger.log("current: $requireBackStack")
                logger.log("next: $next")
                reportNavigationError("backstack is empty", logger)
            }
            navigator.router.navigateToWithAdd(next)
        } else {
            navigator.router.navigateToWithAdd(next)
        }
    }

    override suspend fun openSeldaZoFromTabs(
        gameScreenArgs: GameScreenArgs
    ) {
        // Goes back to TabsScreen and opens the game scope with the given args in one
        // backToAndOpen call. Unlike the popup openers, TabsScreen only has to be somewhere in the
        // stack, not on top. Example: [tabs, game start] contains tabs, so nothing is logged; both
        // branches make the same call.
        val requireBackStack = TabsScreen.KEY
        val next = GameScopeScreenKey(gameScreenArgs)
        if (requireBackStack != null) {
            val backStack = navigator.router.getBackstack()
            if (backStack.contains(requireBackStack.value)) {
                navigator.router.backToAndOpen(requireBackStack, next)
            } else {
                val logger = Logger
                logCheck(
                    "current: ",
                    backstackText("backstack: ", backStack, logger, requireBackStack.value),
                    logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
                navigator.router.backToAndOpen(requireBackStack, next)
            }
        } else {
            // A null TabsScreen key passes null as the back-to target.
            navigator.router.backToAndOpen(null, next)
        }
    }

    override suspend fun openSeldaZoFromEvent(
        gameScreenArgs: GameScreenArgs
    ) {
        // Same as openSeldaZoFromTabs, with EventCategoryScreenKey as the entry to go back to.
        val requireBackStack = EventCategoryScreenKey.KEY
        val next = GameScopeScreenKey(gameScreenArgs)
        if (requireBackStack != null) {
            val backStack = navigator.router.getBackstack()
            if (backStack.contains(requireBackStack.value)) {
                navigator.router.backToAndOpen(requireBackStack, next)
            } else {
                val logger = Logger
                logCheck(
                    "current: ",
                    backstackText("backstack: ", backStack, logger, requireBackStack.value),
                    logger,
                    "next: null",
                    "backstack doesn't contain required screen"
                )
                navigator.router.backToAndOpen(requireBackStack, next)
            }
        } else {
            navigator.router.backToAndOpen(null, next)
        }
    }


    override suspend fun openGameStartPopupByDeeplink(
        imageArg: IImageArg,
        categoryId: CategoryId?,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        val tabsScreen = TabsScreen(selectedTab = SelectedTab.Gallery, categoryId = categoryId)
        // newRootScreen first puts TabsScreen at the root, with the gallery tab and the optional
        // category, so the check that follows compares against a stack just rebuilt;
        // GameStartPopupScreen is then added over it.
        navigator.router.newRootScreen(tabsScreen)
        val requiredKey = TabsScreen.KEY
        val nextScreenParams = GameStartPopupScreen(
            imageArg = imageArg,
            isRewardAdShown = isRewardAdShown,
            tabsSource = tabsSource,
            gameSource = gameSource,
            isRestart = false,
            gameStartInterstitialPlacement = gameStartInterstitialPlacement
        )
        if (requiredKey == null) {
            navigator.router.navigateToWithAdd(nextScreenParams)
            return
        }
        // An unexpected top of the backstack is only logged; navigation goes on anyway.
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        if (current != null) {
            if (current != requiredKey.value) {
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $nextScreenParams")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $nextScreenParams")
            reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreenParams)
    }

    override suspend fun openGameStartPopupOverGameSceneFromPause(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        // Expects GameScreen on top of the global router, not the game router, and adds
        // GameStartPopupScreen there with isRestart false.
        val requiredKey = GameScreen.KEY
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
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $nextScreen")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    override suspend fun openGooglePlaySubscriptions(
        
    ) {
        // No check: the GooglePlaySubscriptionsScreen object is pushed with navigateTo.
        navigator.router.navigateTo(GooglePlaySubscriptionsScreen)
    }

    /** Opens a web address through the system (browser or the app the link names). */
    suspend fun openLink(link: String) {
        navigator.router.navigateTo(OpenLinkScreen(link))
    }

    override suspend fun openHowToPlayDialogScreen(
        
    ) {
        // Expects SettingsScreen on the settings router's top and pushes a new HowToPlayScreen
        // there; closeHowToPlayDialog later looks for its key on that router.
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
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $screen")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $screen")
            reportNavigationError("backstack is empty", Logger)
        }
        settingsRouter.router.navigateTo(screen)
    }

    override suspend fun openHowToPlayFromSettings(
        
    ) {
        // Matches openHowToPlayDialogScreen step for step, including the settings router.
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
                Logger.log("current: " + backstackText("backstack: ", backstack, Logger, requiredKey))
                Logger.log("next: $next")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        } else {
            Logger.log("current: $requiredKey")
            Logger.log("next: $next")
            reportNavigationError("backstack is empty", Logger)
        }
        settingsRouter.router.navigateTo(next)
    }

    override suspend fun openInfoSystemPopupFromAnyPlace(
        block: InfoSystemPopup
    ) {
        // Only InfoSystemPopup.Common becomes a screen, copying its id, type, title, text, button
        // text, link and background. Daily, Event and InApp reach error, which throws
        // IllegalStateException before anything is pushed. There is no backstack check, so the
        // popup can open over any screen.
        val screen = when (block) {
            is InfoSystemPopup.Common -> {
                InfoSystemPopupScreen(
                    id = block.infoSystemId,
                    type = block.type,
                    title = block.title,
                    text = block.text,
                    buttonText = block.buttonText,
                    link = block.link,
                    imageBackground = block.imageBackground
                )
            }
            is InfoSystemPopup.Daily,
            is InfoSystemPopup.Event,
            is InfoSystemPopup.InApp -> {
                error("wrong infoblock type")
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openMyWorkTab(
        
    ) {
        // Switches to MyWorkTabScreen on the tabs router with no check.
        tabsRouter.router.replaceScreen(MyWorkTabScreen)
    }


    override suspend fun openNewsFromGallery(
        
    ) {
        val currentScreenKey = TabsScreen.KEY
        val nextScreenKey = NewsKey
        // Navigates only when the expected screen is on top of the backstack.
        if (currentScreenKey != null) {
            val backstack = navigator.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
                return
            }
            // Example: a stack ending in PremiumDialogScreen's key logs the backstack and returns,
            // so NewsKey is not pushed. A null TabsScreen key skips both checks and always pushes.
            if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
                return
            }
        }
        // NewsKey is pushed with navigateTo, and closeNews later expects it on top.
        navigator.router.navigateTo(nextScreenKey)
    }

    override suspend fun openNoAdsDialogFromGameEndRewards(
        
    ) {
        val currentScreenKey = GameScreen.KEY
        // currentGameInfo is null here, while openNoAdsDialogFromGameScene passes the caller's
        // game info.
        val nextScreenKey = NoAdsLeftDialogKey(
            currentGameInfo = null
        )
        // A backstack mismatch is only logged; the dialog is opened anyway.
        if (currentScreenKey != null) {
            val backstack = navigator.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        navigator.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoAdsDialogFromGameScene(
        gameInfo: CurrentGameInfo
    ) {
        // Expects GameScreen on top of the global router and adds NoAdsLeftDialogKey carrying the
        // game info; a mismatch is logged without blocking.
        val currentScreenKey = GameScreen.KEY
        val nextScreenKey = NoAdsLeftDialogKey(
            currentGameInfo = gameInfo,
        )
        if (currentScreenKey != null) {
            val backstack = navigator.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        navigator.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionDialogFromGameScene(
        closeAction: GameSceneNoConnectionCloseAction,
        currentGameInfo: CurrentGameInfo
    ) {
        val currentScreenKey = GameScreen.KEY
        // The same closeAction fills both the closeAction and action slots, and isStartPopup is
        // false.
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = closeAction,
            action = closeAction,
            currentGameInfo = currentGameInfo,
            isStartPopup = false,
        )
        if (currentScreenKey != null) {
            val backstack = navigator.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        navigator.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionDialogFromGameStart(
        popupAction: GameStartPopupAction,
        closeAction: GameStartCloseAction
    ) {
        // Expects GameStartPopupScreen on top. popupAction fills the dialog's closeAction slot and
        // closeAction its action slot; isStartPopup is true and no game info is carried.
        val currentScreenKey = GameStartPopupScreen.KEY
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = popupAction,
            action = closeAction,
            currentGameInfo = null,
            isStartPopup = true,
        )
        if (currentScreenKey != null) {
            val backstack = navigator.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        navigator.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionDialogFromPremiumDialog(
        closeAction: PremiumNoConnectionCloseAction
    ) {
        val currentScreenKey = PremiumDialogScreen.KEY
        // Opened where PremiumDialogScreen is expected on top; one close action fills both slots
        // and isPremiumPopup is set to true.
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = closeAction,
            action = closeAction,
            currentGameInfo = null,
            isStartPopup = false,
            isPremiumPopup = true,
        )
        if (currentScreenKey != null) {
            val backstack = navigator.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        navigator.router.navigateToWithAdd(nextScreenKey)
    }

    override suspend fun openNoConnectionPopup(
        gameSource: GameSource,
        closeAction: NoConnectionPopupCloseAction
    ) {
        // getScreenKey gives the expected top; for example, EVENT_CATEGORY expects
        // EventCategoryScreenKey. The dialog is built with isPremiumPopup true, as in
        // openNoConnectionDialogFromPremiumDialog.
        val currentScreenKey = getScreenKey(gameSource)
        val nextScreenKey = NoConnectionDialogKey(
            closeAction = closeAction,
            action = closeAction,
            currentGameInfo = null,
            isStartPopup = false,
            isPremiumPopup = true,
        )
        if (currentScreenKey != null) {
            val backstack = navigator.router.getBackstack()
            val lastScreenKey = backstack.lastOrNull()
            if (lastScreenKey == null) {
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack is empty", Logger)
            } else if (lastScreenKey != currentScreenKey.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreenKey")
                Logger.log("next: $nextScreenKey")
                reportNavigationError("backstack doesn't contain required screen", Logger)
            }
        }
        navigator.router.navigateToWithAdd(nextScreenKey)
    }



  override suspend fun openRateUsStarsPopup(
        
    ) {
    // lastScreenKey holds the key's value string, so the comparison below uses it directly and
    // backstackText receives the string. RateAppPopupKey is then added where TabsScreen is
    // expected on top.
    val lastScreenKey = TabsScreen.KEY.value
    val mainScreen = RateAppPopupKey()
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + backstackText("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
  }

  override suspend fun openRestartImageDialog(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource
    ) {
    val mainScreen = RestartImageDialogScreen(imageArg, tabsSource, gameSource)
    // The restart dialog gets the image and both sources. gameSource also picks the expected top
    // through getScreenKey; for example, CONTINUE_PREVIOUS expects ContinueColoringScreen.
    val lastScreenKey = getScreenKey(gameSource)
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey.value) {
            Logger.log("current: " + backstackText("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
  }

  override suspend fun openRestorePurchaseDialogFromSettings(
        state: RestorePurchaseState
    ) {
    // Example: Restored gives (true, true), NothingToRestore gives (false, false), and any other
    // state gives (true, false). The dialog is pushed with navigateTo where SettingsScreen is
    // expected on top.
    val restoredPurchaseAmount = state != RestorePurchaseState.NothingToRestore
    val isRestored = state == RestorePurchaseState.Restored
    val lastScreenKey = SettingsScreen.KEY.value
    val mainScreen = RestorePurchaseDialogScreen(restoredPurchaseAmount, isRestored)
    if (lastScreenKey == null) {
      navigator.router.navigateTo(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + backstackText("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateTo(mainScreen)
    }
  }

  override suspend fun openSettingsFromCalendar(
        
    ) {
    // Pushes SettingsScreen on the global router where TabsScreen is expected on top, then resets
    // the settings router to SettingsRootScreen.
    val lastScreenKey = TabsScreen.KEY.value
    val mainScreen = SettingsScreen()
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + backstackText("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
    // This runs after either branch, so once SettingsScreen is added, the settings stack starts
    // from SettingsRootScreen.
    settingsRouter.router.newRootScreen(SettingsRootScreen)
  }

  override suspend fun openSettingsFromGallery(
        
    ) {
    // Same as openSettingsFromCalendar: the global push comes first, then the settings router is
    // reset.
    val lastScreenKey = TabsScreen.KEY.value
    val mainScreen = SettingsScreen()
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + backstackText("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
    settingsRouter.router.newRootScreen(SettingsRootScreen)
  }

  override suspend fun openSettingsFromMyWork(
        
    ) {
    // Same sequence again for the my-work tab, with TabsScreen as the expected top.
    val lastScreenKey = TabsScreen.KEY.value
    val mainScreen = SettingsScreen()
    if (lastScreenKey == null) {
      navigator.router.navigateToWithAdd(mainScreen)
    } else {
        // Report when the required screen is not on top of the backstack
        val backstack = navigator.router.getBackstack()
        val currentKey = backstack.lastOrNull()
        if (currentKey != null) {
          if (currentKey != lastScreenKey) {
            Logger.log("current: " + backstackText("backstack: ", backstack, Logger, lastScreenKey))
            Logger.log("next: $mainScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
          }
        } else {
          Logger.log("current: $lastScreenKey")
          Logger.log("next: $mainScreen")
          reportNavigationError("backstack is empty", Logger)
        }
        navigator.router.navigateToWithAdd(mainScreen)
    }
    settingsRouter.router.newRootScreen(SettingsRootScreen)
  }



    override suspend fun openShopTab(
        
    ) {
        // Switches to ShopScreen on the tabs router; ShopInGlobalScreen is the separate shop
        // pushed on the global router.
        tabsRouter.router.replaceScreen(ShopScreen)
    }

    override suspend fun openSettingsFromTabs(
        settingsScreen: SettingsSection
    ) {
        // Pushes SettingsScreen on the global router where TabsScreen is expected, then continues
        // by section. Unlike openSettingsFromCalendar, it does not reset the settings router.
        val key = TabsScreen.KEY
        val screen = SettingsScreen()
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + backstackText("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
        // Settings and HowToPlay stop after the push. ColoringWellDone also reads the settings
        // router's top, compares it with TabsScreen.KEY and pushes SettingsSectionScreen on that
        // router.
        when (settingsScreen) {
            SettingsSection.Settings,
            SettingsSection.HowToPlay -> return

            SettingsSection.ColoringWellDone -> {
                val sectionKey = TabsScreen.KEY
                val section = SettingsSectionScreen()
                if (sectionKey != null) {
                    val backstack = settingsRouter.router.getBackstack()
                    val current = backstack.lastOrNull()
                    if (current != null) {
                        if (current != sectionKey.value) {
                            Logger.log("current: " + backstackText("backstack: ", backstack, Logger, sectionKey))
                            Logger.log("next: $section")
                            reportNavigationError("backstack doesn't contain required screen", Logger)
                        }
                    } else {
                        Logger.log("current: $sectionKey")
                        Logger.log("next: $section")
                        reportNavigationError("backstack is empty", Logger)
                    }
                }
                settingsRouter.router.navigateTo(section)
            }
        }
    }

    override suspend fun openShopFromNoMoreBucketsDialog(
        
    ) {
        val key = NoMoreBucketsDialogKey.KEY
        // Expects NoMoreBucketsDialogKey on top and adds ShopInGlobalScreen for the NoMoreBuckets
        // resource. closeShopInGlobal and closeShopInGlobalAndBackToGameScene later expect that
        // shop on top.
        val screen = ShopInGlobalScreen(ResourceType.NoMoreBuckets)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + backstackText("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openShopFromNoMoreHintsDialog(
        
    ) {
        val key = NoMoreHintsDialogKey.KEY
        // Same as openShopFromNoMoreBucketsDialog, with NoMoreHintsDialogKey expected and
        // ResourceType.NoMoreHints for the shop.
        val screen = ShopInGlobalScreen(ResourceType.NoMoreHints)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + backstackText("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openSomethingWrongDialogFromGameStart(
        popupAction: GameStartSomethingWrongPopupAction,
        closeAction: GameStartSomethingWrongCloseAction
    ) {
        val key = GameStartPopupScreen.KEY
        // Expects GameStartPopupScreen on top and adds SomethingWentWrongScreen with both actions
        // and null as its third argument.
        val screen = SomethingWentWrongScreen(popupAction, closeAction, null)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + backstackText("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openSomethingWentWrongDialogFromGameScene(
        popupAction: SomethingWentWrongPopupAction,
        closeAction: SomethingWentWrongCloseAction
    ) {
        val key = GameScreen.KEY
        // Same dialog from the game scene, with GameScreen expected on top of the global router.
        val screen = SomethingWentWrongScreen(popupAction, closeAction, null)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + backstackText("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }

    override suspend fun openSomethingWentWrongDialogFromSketchColoringWellDoneScreen(
        closeAction: SketchColoringWellDoneCloseAction
    ) {
        val key = SketchColoringWellDoneScreen.KEY
        // The single closeAction fills both action slots of SomethingWentWrongScreen, and
        // SketchColoringWellDoneScreen is expected on top of the global router.
        val screen = SomethingWentWrongScreen(closeAction, closeAction, null)
        if (key != null) {
            val backstack = navigator.router.getBackstack()
            val current = backstack.lastOrNull()
            if (current != null) {
                if (current != key.value) {
                    Logger.log("current: " + backstackText("backstack: ", backstack, Logger, key))
                    Logger.log("next: $screen")
                    reportNavigationError("backstack doesn't contain required screen", Logger)
                }
            } else {
                Logger.log("current: $key")
                Logger.log("next: $screen")
                reportNavigationError("backstack is empty", Logger)
            }
        }
        navigator.router.navigateToWithAdd(screen)
    }



    /**
     * Logs the backstack state when its last entry is not [currentScreen].
     * Returns true when there is no key to check or the last entry matches it.
     */
    private suspend inline fun checkBackstack(
        currentScreen: ScreenKey?,
        router: Any?,
        routerHolder: RouterHolder,
    ): Boolean {
        if (currentScreen == null) {
            return true
        }
        // routerHolder picks which stack is read. router is used only in the "next:" log lines,
        // and settingBackPressed passes null for it.
        val backstack = routerHolder.router.getBackstack()
        val lastBackstack = backstack.lastOrNull()
        if (lastBackstack != null) {
            if (lastBackstack != currentScreen.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreen")
                Logger.log("next: $router")
                reportNavigationError("backstack doesn't contain required screen", Logger)
                // Only openTutorialLikes acts on a false result; the other callers push or exit
                // after the check whatever it returns.
                return false
            }
        } else {
            Logger.log("current: $currentScreen")
            Logger.log("next: $router")
            reportNavigationError("backstack is empty", Logger)
            return false
        }
        return true
    }

    override suspend fun openSomethingWrongDialogFromPremiumDialog(
        popupAction: PremiumSomethingWrongPopupAction,
        closeAction: PremiumSomethingWrongCloseAction
    ) {
        val currentScreenKey = SomethingWentWrongScreen.KEY
        val router = SomethingWentWrongScreen(popupAction, closeAction, null)
        // The key compared with the top is SomethingWentWrongScreen's own, and the dialog is added
        // after the check whatever it returns.
        checkBackstack(currentScreenKey, router, navigator)
        navigator.router.navigateToWithAdd(router)
    }

    override suspend fun openSomethingWrongDialogFromPremiumExpired(
        popupAction: PopupAction
    ) {
        val currentScreenKey = PremiumExpiredDialogKey.KEY
        val router = SomethingWentWrongScreen(popupAction, popupAction, null)
        // PremiumExpiredDialogKey is expected on top. The one popupAction fills both action slots,
        // and the dialog is added whatever the check returns.
        checkBackstack(currentScreenKey, router, navigator)
        navigator.router.navigateToWithAdd(router)
    }

    override suspend fun openStatisticsFromSettings(
        
    ) {
        val currentScreenKey = StatisticsScreen.KEY
        val router = StatisticsScreen
        // Runs on the settings router. StatisticsScreen.KEY is compared with its top, and the
        // StatisticsScreen object is pushed there with navigateTo.
        checkBackstack(currentScreenKey, router, settingsRouter)
        settingsRouter.router.navigateTo(router)
    }

    override suspend fun openSuccessPurchasePopup(
        reward: ShopItemConfigReward,
        shopSource: ShopSource
    ) {
        // Purchases in the global shop (from the no buckets / no hints dialogs) expect its key on
        // top, while tab purchases expect the tabs key.
        val currentScreenKey = when(shopSource){
            ShopSource.Shop -> TabsScreen.KEY
            ShopSource.NoBuckets,
            ShopSource.NoHints -> ShopInGlobalScreen.KEY
        }
        // The dialog is added whether checkBackstack returns true or false.
        val router = SuccessPurchaseScreen(reward)
        checkBackstack(currentScreenKey, router, navigator)
        navigator.router.navigateToWithAdd(router)
    }

    override suspend fun openTabsScreen(
        
    ) {
        val router = TabsScreen(SelectedTab.Gallery)
        // Replaces the whole global stack with TabsScreen on the gallery tab; no category is
        // passed.
        navigator.router.newRootScreen(router)
    }

    override suspend fun openTutorialLikes(
        
    ) {
        val currentScreenKey = TabsScreen.KEY
        val nextRouter = TutorialLikesScreen()
        // A mismatch or empty stack makes checkBackstack return false, so TutorialLikesScreen is
        // not added. A null TabsScreen key returns true, so the screen is added unchecked.
        if (checkBackstack(currentScreenKey, nextRouter, navigator)) {
            navigator.router.navigateToWithAdd(nextRouter)
        }
    }

    override suspend fun resetToTabsScreen(
        tabToOpen: SelectedTab,
        categoryId: CategoryId?
    ) {
       // Rebuilds the global stack around TabsScreen with the given tab and category, without any
       // check.
       navigator.router.newRootScreen(TabsScreen(tabToOpen, categoryId))
    }

    override  fun restartApp(
        
    ) {
        // This method is not suspend, unlike the other overrides. ProcessPhoenix.triggerRebirth
        // relaunches the app in a new process and ends the current one, using the injected
        // context.
        ProcessPhoenix.triggerRebirth(context)
    }

    override suspend fun settingBackPressed(
        
    ) {
        val currentScreenKey = StatisticsScreen.KEY
        // Compares the settings router's top with StatisticsScreen.KEY, passing null as the next
        // screen for the log, and exits the settings router whatever the result.
        checkBackstack(currentScreenKey, null, settingsRouter)
        settingsRouter.router.exit()
    }


  override suspend fun showAdBreakFromGameScene(
        interstitialType: AdBreakInterstitialType,
        rewardHintsCount: Int
    ) {
    // Expects GameScreen on top of the global router and adds AdBreakScreen with the interstitial
    // type and the number of reward hints; closeAdBreak later exits it on the same router.
    val currentKey = GameScreen.KEY
    val next = AdBreakScreen(
      interstitialType = interstitialType,
      rewardHintsCount = rewardHintsCount,
    )
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      // Log a warning when the expected screen is not on top of the backstack, then navigate anyway
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        reportNavigationError("backstack is empty", Logger)
      } else if (last != currentKey.value) {
        Logger.log("current: " + backstackText("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        reportNavigationError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showGameEndRewardsFromSketchColoring(
        imageItem: ImageItem,
        gameEndRewardBucketCount: Int
    ) {
    // Works on the game router. SketchColoringWellDoneScreen is expected on top, and
    // GameEndRewardsKey is added above it, where closeGameEndRewardsToSketchColoring looks for it.
    val currentKey = SketchColoringWellDoneScreen.KEY
    val next = GameEndRewardsKey(
      imageItem = imageItem,
      gameEndRewardBucketCount = gameEndRewardBucketCount,
    )
    if (currentKey == null) {
      gameRouter.router.navigateToWithAdd(next)
    } else {
      val backstack = gameRouter.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        reportNavigationError("backstack is empty", Logger)
      } else if (last != currentKey.value) {
        Logger.log("current: " + backstackText("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        reportNavigationError("backstack doesn't contain required screen", Logger)
      }
      gameRouter.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showGameStartPopup(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
    // Same check as openGameStartPopup, but each argument is passed to the popup by name. Example:
    // GAME_END gives GameScopeScreenKey as the expected top.
    val currentKey = getScreenKey(
      source = gameSource,
    )
    val next = GameStartPopupScreen(
      imageArg = imageArg,
      isRewardAdShown = isRewardAdShown,
      tabsSource = tabsSource,
      gameSource = gameSource,
      isRestart = isRestart,
      gameStartInterstitialPlacement = gameStartInterstitialPlacement,
    )
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        reportNavigationError("backstack is empty", Logger)
      } else if (last != currentKey.value) {
        Logger.log("current: " + backstackText("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        reportNavigationError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showNoAdsLeftDialog(
        gameSource: GameSource
    ) {
    // getScreenKey gives the expected top, and the no-ads dialog carries no game info.
    val currentKey = getScreenKey(
      source = gameSource,
    )
    val next = NoAdsLeftDialogKey(currentGameInfo = null)
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        reportNavigationError("backstack is empty", Logger)
      } else if (last != currentKey.value) {
        Logger.log("current: " + backstackText("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        reportNavigationError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showNoAdsLeftDialogFromGameScene(
        currentGameInfo: CurrentGameInfo,
        bonus: Bonus
    ) {
    // The no-ads dialog opens over the no-more dialog that matches the bonus: BUCKET expects
    // NoMoreBucketsDialogKey on top, and HINT expects NoMoreHintsDialogKey.
    val currentKey = when (bonus) {
      Bonus.BUCKET -> NoMoreBucketsDialogKey.KEY
      Bonus.HINT -> NoMoreHintsDialogKey.KEY
    }
    val next = NoAdsLeftDialogKey(currentGameInfo = currentGameInfo)
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        reportNavigationError("backstack is empty", Logger)
      } else if (last != currentKey.value) {
        Logger.log("current: " + backstackText("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        reportNavigationError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }

  override suspend fun showNoConnectionDialogFromGameScene(
        closeAction: NoConnectionCloseAction,
        gameInfo: CurrentGameInfo,
        bonus: Bonus
    ) {
    // Same bonus-to-key mapping as showNoAdsLeftDialogFromGameScene. The no-connection dialog
    // carries the game info and one close action in both slots.
    val currentKey = when (bonus) {
      Bonus.BUCKET -> NoMoreBucketsDialogKey.KEY
      Bonus.HINT -> NoMoreHintsDialogKey.KEY
    }
    val next = NoConnectionDialogKey(
      closeAction = closeAction,
      action = closeAction,
      currentGameInfo = gameInfo,
      isStartPopup = false,
    )
    if (currentKey == null) {
      navigator.router.navigateToWithAdd(next)
    } else {
      val backstack = navigator.router.getBackstack()
      val last = backstack.lastOrNull()
      if (last == null) {
        Logger.log("current: $currentKey")
        Logger.log("next: $next")
        reportNavigationError("backstack is empty", Logger)
      } else if (last != currentKey.value) {
        Logger.log("current: " + backstackText("backstack: ", backstack, Logger, currentKey))
        Logger.log("next: $next")
        reportNavigationError("backstack doesn't contain required screen", Logger)
      }
      navigator.router.navigateToWithAdd(next)
    }
  }


    override suspend fun showNoConnectionDialogFromUnlockImage(
        closeAction: UnlockImageNoConnectionCloseAction
    ) {
        // Hands off to navigateWithCurrent with TabsScreen as the expected top; null and false
        // fill the third and fourth constructor parameters by position.
        navigateWithCurrent(
            currentKey = TabsScreen.KEY,
            nextKey = NoConnectionDialogKey(
                closeAction = closeAction,
                action = closeAction,
                null,
                false,
            ),
        )
    }

    override suspend fun showNoConnectionForUnlockPremiumImage(
        gameSource: GameSource,
        closeAction: UnlockPremiumNoConnectionCloseAction
    ) {
        // Same as showNoConnectionDialogFromUnlockImage, except that getScreenKey gives the
        // expected top; for example, MY_WORK_IN_PROGRESS expects TabsScreen.
        navigateWithCurrent(
            currentKey = getScreenKey(gameSource),
            nextKey = NoConnectionDialogKey(
                closeAction = closeAction,
                action = closeAction,
                null,
                false,
            ),
        )
    }

    override suspend fun showNoMoreBucketsDialogFromGameScene(
        gameInfo: CurrentGameInfo,
        increaseBy: Int
    ) {
        // GameScreen is expected on top, and increaseBy and the game info go into the dialog
        // unchanged.
        navigateWithCurrent(
            currentKey = GameScreen.KEY,
            nextKey = NoMoreBucketsDialogKey(
                gameInfo = gameInfo,
                increaseBy = increaseBy,
            ),
        )
    }

    override suspend fun showNoMoreHintsDialogFromGameScene(
        gameInfo: CurrentGameInfo,
        increaseBy: Int
    ) {
        // Same as the bucket variant, with NoMoreHintsDialogKey as the screen added.
        navigateWithCurrent(
            currentKey = GameScreen.KEY,
            nextKey = NoMoreHintsDialogKey(
                gameInfo = gameInfo,
                increaseBy = increaseBy,
            ),
        )
    }

    override suspend fun showPremiumDialogFromCompleted(
        source: PremiumPopupSource,
        origin: Origin
    ) {
        // Adds PremiumDialogScreen through navigateWithCurrent where CompletedScreen is expected
        // on top.
        navigateWithCurrent(
            currentKey = CompletedScreen.KEY,
            nextKey = PremiumDialogScreen(
                source = source,
                origin = origin,
            ),
        )
    }

    override suspend fun showPremiumDialogFromEventCategory(
        source: PremiumPopupSource,
        origin: Origin
    ) {
        // Same premium dialog, with EventCategoryScreenKey as the expected top.
        navigateWithCurrent(
            currentKey = EventCategoryScreenKey.KEY,
            nextKey = PremiumDialogScreen(
                source = source,
                origin = origin,
            ),
        )
    }

    override suspend fun showPremiumDialogFromGameEnd(
        source: PremiumPopupSource,
        origin: Origin
    ) {
        // Same premium dialog, with GameEndScreen as the expected top of the global stack.
        navigateWithCurrent(
            currentKey = GameEndScreen.KEY,
            nextKey = PremiumDialogScreen(
                source = source,
                origin = origin,
            ),
        )
    }

    // Logs when the backstack does not end with currentKey, then navigates anyway.
    private suspend inline fun navigateWithCurrent(
        currentKey: ScreenKey?,
        nextKey: Screen,
    ) {
        // Every path ends in navigateToWithAdd on the global router, so this helper cannot open
        // screens on the game or settings routers.
        if (currentKey == null) {
            navigator.router.navigateToWithAdd(
                key = nextKey,
            )
            return
        }

        val backstack = navigator.router.getBackstack()
        val backstackLastKey = backstack.lastOrNull()

        // An empty stack logs only the key and the next screen; the backstack itself is printed
        // only on a mismatch.
        if (backstackLastKey == null) {
            val logger = Logger
            logger.log("current: $currentKey")
            logger.log("next: $nextKey")
            reportNavigationError("backstack is empty", logger)
        } else if (backstackLastKey != currentKey.value) {
            val logger = Logger
            logger.log("backstack: $backstack")
            logger.log("current: $currentKey")
            logger.log("next: $nextKey")
            reportNavigationError("backstack doesn't contain required screen", logger)
        }

        navigator.router.navigateToWithAdd(
            key = nextKey,
        )
    }



    override suspend fun tryToOpenMainScreenIfNoFragmentExists(
        
    ) {
        val nextScreen = TabsScreen(selectedTab = SelectedTab.Gallery)
        // Acts only on an empty global stack, making TabsScreen on the gallery tab its root; once
        // any screen exists, the call does nothing.
        if (navigator.router.getBackstack().isEmpty()) {
            navigator.router.newRootScreen(nextScreen)
        }
    }

    override suspend fun showPremiumDialogFromSettings(
        source: PremiumPopupSource,
        origin: Origin
    ) {
        // Expects SettingsScreen on top of the global router and adds PremiumDialogScreen there.
        val currentScreen = SettingsScreen.KEY
        val nextScreen = PremiumDialogScreen(source, origin)
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen.value) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    override suspend fun showPremiumDialogFromTabs(
        source: PremiumPopupSource,
        origin: Origin
    ) {
        // Same as showPremiumDialogFromSettings, with TabsScreen expected on top.
        val currentScreen = TabsScreen.KEY
        val nextScreen = PremiumDialogScreen(source, origin)
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen.value) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    override suspend fun showPremiumExpiredDialog(
        
    ) {
        val currentScreen = TabsScreen.KEY
        // PremiumExpiredDialogKey is pushed as an object with no arguments, where TabsScreen is
        // expected on top.
        val nextScreen = PremiumExpiredDialogKey
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen.value) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    override suspend fun showSomethingWentWrongDialogForUnlockPremiumImage(
        gameSource: GameSource,
        closeAction: UnlockPremiumSomethingWrongCloseAction
    ) {
        // getScreenKey gives the expected top, and the close action fills both slots of
        // SomethingWentWrongScreen.
        val currentScreen = getScreenKey(gameSource)
        val nextScreen = SomethingWentWrongScreen(closeAction, closeAction, null)
        if (currentScreen == null) {
            navigator.router.navigateToWithAdd(nextScreen)
            return
        }
        val backstack = navigator.router.getBackstack()
        val lastScreen = backstack.lastOrNull()
        if (lastScreen == null) {
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack is empty", Logger)
        } else if (lastScreen != currentScreen.value) {
            Logger.log("backstack: $backstack")
            Logger.log("current: $currentScreen")
            Logger.log("next: $nextScreen")
            reportNavigationError("backstack doesn't contain required screen", Logger)
        }
        navigator.router.navigateToWithAdd(nextScreen)
    }

    // ---- close methods the parts had no body for, written from the pattern above

    override suspend fun closeGameStartPopupFromSomethingWrongDialog() {
        // Compares the top with GameStartPopupScreen.KEY, the screen that
        // openSomethingWrongDialogFromGameStart and openNoConnectionDialogFromGameStart expect
        // when pushing their dialogs. Diagnostics go to Logger.d, and exit follows.
        val key = GameStartPopupScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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

    override suspend fun closeHowToPlayDialog() {
        // Uses the settings router, where openHowToPlayDialogScreen and openHowToPlayFromSettings
        // push HowToPlayScreen.
        val key = HowToPlayScreen.KEY
            ?: return settingsRouter.router.exit()
        val backstack = settingsRouter.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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
        settingsRouter.router.exit()
    }

    override suspend fun closeInfoSystemPopupDialog() {
        // Pairs with openInfoSystemPopupFromAnyPlace, which adds InfoSystemPopupScreen to the
        // global router without a check.
        val key = InfoSystemPopupScreen.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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

    override suspend fun closeNews() {
        // Pairs with openNewsFromGallery; NewsKey is expected on top of the global stack.
        val key = NewsKey.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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

    override suspend fun closeNoAdsLeftDialog() {
        // NoAdsLeftDialogKey can be opened where GameScreen, a no-more dialog or a getScreenKey
        // target was on top; each case closes with one exit on the global router.
        val key = NoAdsLeftDialogKey.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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

    override suspend fun closeNoConnectionDialog() {
        // General close for NoConnectionDialogKey on the global router, whichever opener pushed
        // it.
        val key = NoConnectionDialogKey.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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

    override suspend fun closeNoConnectionDialogFromGameScene() {
        // Same steps as closeNoConnectionDialog; this variant is the one called from the game
        // scene.
        val key = NoConnectionDialogKey.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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

    override suspend fun closeNoConnectionDialogFromGameStart() {
        // Same steps again for the game-start caller. Unlike
        // closeGameStartPopupFromNoConnectionDialog, it ends with exit rather than backToAndClose.
        val key = NoConnectionDialogKey.KEY
            ?: return navigator.router.exit()
        val backstack = navigator.router.getBackstack()
        val current = backstack.lastOrNull()
        when {
            current == key.value -> {}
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
}
