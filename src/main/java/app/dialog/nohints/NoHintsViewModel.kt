/*
 * Handles the no-hints dialog's actions by closing it through the router and posting popup actions
 * to a shared queue. Premium taps record the trigger and post the exit action inside the view
 * model's scope. Reward-ad taps post a request carrying the hint count from args. Restoring the
 * view model logs that the no-hints error was shown.
 */
package app.dialog.nohints

import android.support.v4.media.session.MediaSessionCompat
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.info.model.PremiumTrigger
import app.info.premium.PremiumManager
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NoHintsViewModel (
    private val globalRouter: ScreenRouter,
    private val args: NoHintsArgsSource,
    private val popupManager: PopupActionQueue,
    private val premiumManager: PremiumManager,
    private val analytics: AnalyticsTracker,
) : InitOnceViewModel(), NoHintsViewModelApi {
    override val scope: CoroutineScope = MediaSessionCompat.c0(this)

    override fun onPremiumClicked() {
        // Tracking runs before posting in one coroutine, so the exit action waits for track to
        // return and is skipped if it throws.
        scope.launch {
            premiumManager.track(PremiumTrigger.NO_HINTS)
            popupManager.post(PopupAction.NoHintsDialogDialogExit)
        }
    }

    override fun onWatchRewardAd() {
        globalRouter.back()
        // The count is passed through unchanged, so a rewardHintCount of 2 yields
        // ShowRewardAdForHints(2).
        popupManager.post(PopupAction.ShowRewardAdForHints(args.rewardHintCount))
    }



    override fun onBackPressed() {
        globalRouter.back()
        popupManager.post(PopupAction.NoHintsDialogDialogExit)
    }


    override fun performRestore(restored: Boolean) {
        // GlobalScope keeps this call outside the view model's scope, so clearing the view model
        // does not cancel it.
        GlobalScope.launch {
            analytics.trackErrorShown(ErrorType.NO_HINTS)
        }
    }


}
