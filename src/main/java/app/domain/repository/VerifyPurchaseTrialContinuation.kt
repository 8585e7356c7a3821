/*
 * Applies a verified trial purchase: it sets the premium state, clears unverified local purchases,
 * may turn the trial off, then applies the result to the subscription.
 */
package app.domain.repository

import g.a.a.shape.purchase.VerifiedPurchase
import com.garvolor.colorbynumber.domain.entity.SubscriptionPurchased

private suspend fun SubscriptionRepository.applyTrialPurchase(
        verified: VerifiedPurchase,
        purchased: SubscriptionPurchased
    ): VerifiedPurchase {
        // A null isSubscribed counts as not premium.
        setPremiumState(verified.isSubscribed == true)
        unverifiedPurchaseLocal.clearPurchases()
        if (verified.isSubscribed == true && purchased.productId.contains("week")) {
            // A subscribed week product turns the trial off
            trialEnabled = false
        }
        applyPurchaseToSubscription(verified = verified, productId = purchased.productId)
        return verified
    }
