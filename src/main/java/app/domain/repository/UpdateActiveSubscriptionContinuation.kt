/*
 * Passes an active subscription, its verified purchase and the product id on to
 * checkSubscriptionWasRenewed, adding no logic of its own.
 */
package app.domain.repository

import g.a.a.shape.purchase.VerifiedPurchase
import com.garvolor.colorbynumber.domain.entity.ActiveSubscription

private suspend fun SubscriptionRepository.updateActiveSubscription(
        subscription: ActiveSubscription,
        verified: VerifiedPurchase,
        productId: String
    ) {
        checkSubscriptionWasRenewed(
            subscription = subscription,
            verified = verified,
            productId = productId
        )
    }
