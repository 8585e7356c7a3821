/*
 * Maps a restore status onto a restore-purchase screen, passes it to the view model's router, then
 * sets the view model's consent state to false.
 */
package app.settings

import app.billing.subscription.SubscriptionManager
import app.screens.RestorePurchaseScreen

class RestorePurchaseContinuation(
    private val viewModel: SettingsFragmentViewModel,
    private val purchaseState: SubscriptionManager.RestoreStatus,
) {

    fun invokeSuspend() {
        // RESTORED gives true and true, while NOT_ACTIVE gives false and false.
        val hasProducts = purchaseState != SubscriptionManager.RestoreStatus.NOT_ACTIVE
        val gotPurchases = purchaseState == SubscriptionManager.RestoreStatus.RESTORED
        viewModel.router.c(RestorePurchaseScreen(hasProducts, gotPurchases))
        viewModel.consentState.m(false)
    }
}
