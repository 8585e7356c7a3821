package com.garvolor.colorbynumber.navigation

import android.content.Context
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.logger.Logger
import io.TextureLookup
import x50.AppNavigator
import x50.RouterHolder
import y50.BackstackKey
import y50.CompletedScreen
import y50.GameEndScreen
import y50.GameSceneDialogKey
import y50.NoConnectionDialogKey
import y50.NoMoreBucketsDialogKey
import y50.NoMoreHintsDialogKey
import y50.OneCategoryScreenKey
import y50.PremiumPopupKey
import y50.ScreenKey
import y50.TabsScreen
import z30.CloseAction
import z30.PremiumCloseAction

// Suspending dialog and popup navigation. Each call resolves the key of the
// screen the dialog is opened from, checks the backstack for it and then
// navigates to the dialog or popup.
class AppRouter(
    private val context: Context,
    private val navigator: RouterHolder,
) : AppNavigator {
    override suspend fun showNoConnectionDialogFromUnlockImage(
        closeAction: CloseAction,
    ) {
        // The same closeAction is passed for both the close and unlocked handlers, so either
        // outcome runs it.
        navigateWithCurrent(
            currentKey = TabsScreen.KEY,
            nextKey = NoConnectionDialogKey(
                closeAction = closeAction,
                unlockedAction = closeAction,
                null,
                false,
            ),
        )
    }

    override suspend fun showNoConnectionForUnlockPremiumImage(
        gameSource: GameSource,
        closeAction: PremiumCloseAction,
    ) {
        // The key depends on where the game was started; if getScreenKey gives null, the backstack
        // check is skipped.
        navigateWithCurrent(
            currentKey = getScreenKey(gameSource),
            nextKey = NoConnectionDialogKey(
                closeAction = closeAction,
                unlockedAction = closeAction,
                null,
                false,
            ),
        )
    }

    override suspend fun showNoMoreBucketsDialogFromGameScene(
        gameInfo: CurrentGameInfo,
        increaseBy: Int,
    ) {
        // Buckets and hints dialogs both expect the game scene dialog to be on top of the
        // backstack.
        navigateWithCurrent(
            currentKey = GameSceneDialogKey.KEY,
            nextKey = NoMoreBucketsDialogKey(
                gameInfo = gameInfo,
                increaseBy = increaseBy,
            ),
        )
    }

    override suspend fun showNoMoreHintsDialogFromGameScene(
        gameInfo: CurrentGameInfo,
        increaseBy: Int,
    ) {
        navigateWithCurrent(
            currentKey = GameSceneDialogKey.KEY,
            nextKey = NoMoreHintsDialogKey(
                gameInfo = gameInfo,
                increaseBy = increaseBy,
            ),
        )
    }

    override suspend fun showPremiumDialogFromCompleted(
        source: PremiumPopupSource,
        origin: Origin,
    ) {
        navigateWithCurrent(
            currentKey = CompletedScreen.KEY,
            nextKey = PremiumPopupKey(
                source = source,
                origin = origin,
            ),
        )
    }

    override suspend fun showPremiumDialogFromEventCategory(
        source: PremiumPopupSource,
        origin: Origin,
    ) {
        navigateWithCurrent(
            currentKey = OneCategoryScreenKey.KEY,
            nextKey = PremiumPopupKey(
                source = source,
                origin = origin,
            ),
        )
    }

    override suspend fun showPremiumDialogFromGameEnd(
        source: PremiumPopupSource,
        origin: Origin,
    ) {
        navigateWithCurrent(
            currentKey = GameEndScreen.KEY,
            nextKey = PremiumPopupKey(
                source = source,
                origin = origin,
            ),
        )
    }

    // Logs when the backstack does not end with currentKey, then navigates anyway.
    private suspend inline fun navigateWithCurrent(
        currentKey: BackstackKey?,
        nextKey: ScreenKey,
    ) {
        // Without a key to check, the backstack is not read and the dialog is pushed directly.
        if (currentKey == null) {
            navigator.router.navigateToWithAdd(
                key = nextKey,
            )
            return
        }

        val backstack = navigator.router.getBackstack()
        val backstackLastKey = backstack.lastOrNull()

        // An empty backstack is logged without the backstack itself, since there is nothing to
        // print, and navigation still proceeds.
        if (backstackLastKey == null) {
            val logger = Logger
            logger.log("current: $currentKey")
            logger.log("next: $nextKey")
            TextureLookup.logFailure("backstack is empty", logger)
        } else if (backstackLastKey != currentKey) {
            val logger = Logger
            logger.log("backstack: $backstack")
            logger.log("current: $currentKey")
            logger.log("next: $nextKey")
            TextureLookup.logFailure("backstack doesn't contain required screen", logger)
        }

        // Always reached once currentKey is non-null: the checks above only log, and the dialog
        // opens whatever the backstack holds.
        navigator.router.navigateToWithAdd(
            key = nextKey,
        )
    }
}
