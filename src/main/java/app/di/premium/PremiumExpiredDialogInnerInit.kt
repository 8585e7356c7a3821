/*
 * Maps subscription status events to loading state, analytics and closing the dialog.
 */
package app.di.premium

import app.info.model.PremiumTrigger
import g.a.a.shape.status.Status
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Reacts to subscription status updates while the dialog is shown.
internal suspend fun PremiumExpiredViewModel.innerInit() {
    interactor.subscriptionInteractor.observeUpdates().collect {
        when (it) {
            Status.ACTIVATION -> loadingLiveData.m(true)
            Status.OPEN -> {
                // Tracking runs in GlobalScope on the background dispatcher, so closing the dialog
                // right afterwards does not cancel it.
                GlobalScope.launch(dispatchers.background()) {
                    subscriptionInfo.d()?.let { subscription ->
                        analytics.trackSubscriptionStart(
                            toPeriod(subscription.type),
                            PremiumTrigger.SUBSCRIPTION_EXPIRED
                        )
                    }
                }
                onBackPressed()
            }

            // CLOSE closes the dialog the same way OPEN does, but tracks nothing.
            Status.CLOSE -> onBackPressed()
        }
    }
}
