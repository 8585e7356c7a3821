/*
 * Turns each choice in the rewarded unlock dialog into a PopupAction posted to the popup queue.
 * The ad and back choices first ask the router to exit. The ad choice carries the image argument
 * in its action. Unlock-all records a premium trigger and then posts RewardDialogExit. Restoring
 * logs an error-shown event.
 */
package app.di.rewarded

import android.support.v4.media.session.MediaSessionCompat
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.info.model.PremiumTrigger
import app.info.premium.PremiumManager
import app.core.RequestProvider
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.ui.dialogs.rewarded.ImageUnlockWithRewardedVideoDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**************************
 * VIEW MODEL
 **************************/

class ImageUnlockRewardedViewModel(
    private val router: ScreenRouter,
    private val arguments: ImageUnlockWithRewardedVideoDialog.Args,
    private val popupManager: PopupActionQueue,
    private val premiumManager: PremiumManager,
    private val dispatchers: RequestProvider,
    private val analytics: AnalyticsTracker
) : InitOnceViewModel(), ImageUnlockRewardedContract {

    override fun performRestore(restored : Boolean) {
        // Runs on every restore call, restored or not, in GlobalScope, so the event is still sent
        // if this view model is cleared.
        GlobalScope.launch(dispatchers.createMaybe()) {
            analytics.trackErrorShown(ErrorType.UNLOCK_REWARDED_PICTURE)
        }
    }

    override val scope = MediaSessionCompat.c0(this)

    override fun onUnlockWithAd() {
        // Exit is requested before the ad action is posted to the queue.
        router.exit()
        popupManager.post(PopupAction.ShowRewardAdForImage(arguments.imageArg))
    }

    override fun onUnlockAll() {
        // The router is not called here; track finishes before the post, both inside one coroutine
        // on this view model's scope.
        scope.launch {
            premiumManager.track(PremiumTrigger.UNLOCK_REWARDED_PICTURE)
            popupManager.post(PopupAction.RewardDialogExit)
        }
    }

    /**
     * The same RewardDialogExit action is posted as in onUnlockAll, but here only after the exit
     * request.
     */
    override fun onBackPressed() {
        router.exit()
        popupManager.post(PopupAction.RewardDialogExit)
    }



}
