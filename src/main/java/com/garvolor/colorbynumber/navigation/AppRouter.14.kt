package com.garvolor.colorbynumber.navigation

import android.content.Context
import c50.ShopSource
import com.jakewharton.processphoenix.ProcessPhoenix
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.logger.Logger
import io.TextureLookup
import x50.AppNavigator
import x50.RouterHolder
import y50.IStatisticsRepository
import y50.PremiumExpiredDialogKey
import y50.PremiumExpiredScreen
import y50.PremiumPopupScreen
import y50.ScreenKey
import y50.SettingsStatisticsKey
import y50.SomethingWrongDialogKey
import y50.StatisticsScreen
import y50.SuccessPurchaseScreen
import y50.TabsScreen
import y50.TutorialLikesScreen
import z30.ClosePopupAction
import z30.PopupAction
import z30.ShowPopupAction

class AppRouter(
   val navigator: RouterHolder,
   val settingsRouter: RouterHolder,
   val context: Context,
   val colorBankRouter: RouterHolder,
): AppNavigator {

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
        val backstack = routerHolder.router.getBackstack()
        val lastBackstack = backstack.lastOrNull()
        if (lastBackstack != null) {
            // The last entry is compared with the key's value, not with the key object.
            if (lastBackstack != currentScreen.value) {
                Logger.log("backstack: $backstack")
                Logger.log("current: $currentScreen")
                Logger.log("next: $router")
                TextureLookup.logError("backstack doesn't contain required screen", Logger)
                return false
            }
        } else {
            Logger.log("current: $currentScreen")
            Logger.log("next: $router")
            TextureLookup.logError("backstack is empty", Logger)
            return false
        }
        return true
    }

    override suspend fun openSomethingWrongDialogFromPremiumDialog(popupAction: ShowPopupAction, closeAction: ClosePopupAction
    ) {
        val currentScreenKey = SomethingWrongDialogKey.KEY
        val router = PremiumPopupScreen(popupAction, closeAction, null)
        // The check's result is ignored, so a mismatched backstack is only logged and the dialog
        // is still added.
        checkBackstack(currentScreenKey, router, navigator)
        navigator.router.navigateToWithAdd(router)
    }

    override suspend fun openSomethingWrongDialogFromPremiumExpired(popupAction: PopupAction
    ) {
        val currentScreenKey = PremiumExpiredDialogKey.KEY
        val router = PremiumExpiredScreen()
        checkBackstack(currentScreenKey, router, navigator)
        navigator.router.navigateToWithAdd(router)
    }

    override suspend fun openStatisticsFromSettings() {
        val currentScreenKey = SettingsStatisticsKey.KEY
        val router = StatisticsScreen
        checkBackstack(currentScreenKey, router, settingsRouter)
        settingsRouter.router.navigateTo(router)
    }

    override suspend fun openSuccessPurchasePopup(reward: ShopItemConfigReward, shopSource: ShopSource) {
        // Statistics and settings purchases both expect the statistics key on top, while tab
        // purchases expect the tabs key.
        val currentScreenKey = when(shopSource){
            ShopSource.Tab -> TabsScreen.KEY
            ShopSource.Statistics,
            ShopSource.Settings -> IStatisticsRepository.KEY
        }
        val router = SuccessPurchaseScreen(reward)
        checkBackstack(currentScreenKey, router, navigator)
        navigator.router.navigateToWithAdd(router)
    }

    override suspend fun openTabsScreen() {
        val router = TabsScreen(SelectedTab.Gallery)
        // A new root replaces the whole backstack, so back navigation cannot return to earlier
        // screens.
        navigator.router.newRootScreen(router)
    }

    override suspend fun openTutorialLikes() {
        val currentScreenKey = TabsScreen.KEY
        val nextRouter = TutorialLikesScreen()
        // Only this caller acts on the check: the tutorial opens only when the tabs screen is the
        // last backstack entry, and is otherwise skipped after the error is logged.
        if (checkBackstack(currentScreenKey, nextRouter, navigator)) {
            navigator.router.navigateToWithAdd(nextRouter)
        }
    }

    /**
     * Unlike openTabsScreen, the caller chooses the tab and an optional category.
     */
    override suspend fun resetToTabsScreen(tabToOpen: SelectedTab, categoryId: CategoryId?) {
       navigator.router.newRootScreen(TabsScreen(tabToOpen, categoryId))
    }

    override  fun restartApp() {
        // This restarts the process, so all in-memory state, including every router, is lost.
        ProcessPhoenix.triggerRebirth(context)
    }

    override suspend fun settingBackPressed() {
        val currentScreenKey = SettingsStatisticsKey.KEY
        // There is no next screen on exit, so null is passed and logged as the next screen.
        checkBackstack(currentScreenKey, null, settingsRouter)
        settingsRouter.router.exit()
    }

}
