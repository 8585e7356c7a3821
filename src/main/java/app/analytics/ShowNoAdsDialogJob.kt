/*
 * Sends the owner's router to the no-ads-left screen when invoked.
 */
package app.analytics

import app.screens.NoAdsLeftScreen

class ShowNoAdsDialogJob(
    private val owner: BonusRewardedPopupManager
) {

    suspend operator fun invoke() {
        owner.globalRouter.navigateToScreen(NoAdsLeftScreen)
    }
}
