/*
 * Starts buying the given subscription. A purchase-started analytics event for the period is
 * handed to z0 with the background dispatcher, and then the purchase is requested. Any error from
 * the purchase shows the premium dialog again.
 */
package app.ui.dialogs.premium

import app.info.model.SubscriptionPeriod
import k.a.a.a.y0.m.o1.z0
import subscription.model.SubscriptionItem

internal suspend fun purchaseSubscription(
    viewModel: PremiumDialogViewModel,
    period: SubscriptionPeriod,
    subscription: SubscriptionItem,
) {
    viewModel.dispatchers.scope().z0(viewModel.dispatchers.background()) {
        viewModel.analytics.trackPurchaseStarted(period, viewModel.arguments.billingRepository)
    }
    viewModel.interactor.subscriptionInteractor.purchase(subscription).onError {
        viewModel.showPremiumDialog()
    }
}
