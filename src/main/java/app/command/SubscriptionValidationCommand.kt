/*
 * Checks the stored subscription purchase as an ErrorSource: it fetches the purchase, asks the
 * repository to validate it, tracks a subscription start when validation succeeds and passes a
 * validation error to onError. If fetching the purchase fails, no callback is called.
 */
package app.command

import app.domain.executor.ErrorSource
import app.domain.repository.SubscriptionRepository2
import app.info.model.AnalyticsTracker
import app.info.model.SubscriptionPeriod

class SubscriptionValidationCommand(
    private val subscriptionRepository: SubscriptionRepository2,
    private val analytics: AnalyticsTracker,
) : ErrorSource {
    override suspend fun awaitError(onError: (Exception) -> Unit) {
        subscriptionRepository
            .getPurchasedSubscription()
            .onSuccess { purchase ->
                val validation = subscriptionRepository
                    .validatePurchase(purchase)
                validation
                    .onSuccess { verifiedPurchase ->
                        val subscriptionType = verifiedPurchase.lastSubscriptionType
                        analytics.trackSubscriptionStart(SubscriptionPeriod.Week, null)
                    }
                // Only validation errors reach the caller; the same result is read a second time
                // for this.
                validation
                    .onError { error -> onError(error) }
            }
    }
}
