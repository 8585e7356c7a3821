/*
 * Handles the no-buckets dialog's actions by closing it through the router and posting popup
 * actions to a shared queue. Premium taps record the trigger and post the exit action inside the
 * view model's scope. Reward-ad taps post a request carrying the bucket count from args. Restoring
 * the view model logs that the no-buckets error was shown.
 */
package app.dialog.nobuckets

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

class NoBucketsViewModel(
    private val globalRouter: ScreenRouter,
    private val args: BucketArgsSource,
    private val popupManager: PopupActionQueue,
    private val premiumManager: PremiumManager,
    private val analytics: AnalyticsTracker,
) : InitOnceViewModel(), NoBucketsViewModelApi {
    override val scope: CoroutineScope = MediaSessionCompat.c0(this)

    override fun onPremiumClicked() {
            // Tracking and posting run in order in one coroutine, so the exit action is posted
            // only after track returns, and not at all if it throws.
            scope.launch {
                premiumManager.track(PremiumTrigger.NO_BUCKETS)
                popupManager.post(PopupAction.NoBucketsDialogDialogExit)
            }
        }

    override fun onWatchRewardAd() {
        globalRouter.back()
        // The count is passed through unchanged, so a rewardBucketCount of 3 yields
        // ShowRewardAdForBuckets(3).
        popupManager.post(PopupAction.ShowRewardAdForBuckets(args.rewardBucketCount))
    }


    override fun onBackPressed() {
            globalRouter.back()
            popupManager.post(PopupAction.NoBucketsDialogDialogExit)
        }

    override fun performRestore(restored: Boolean) {
        // GlobalScope keeps this tracking call outside the view model's scope, so clearing the
        // view model does not cancel it.
        GlobalScope.launch {
            analytics.trackErrorShown(ErrorType.NO_BUCKETS)
        }
    }
}
