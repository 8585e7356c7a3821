/*
 * Finishes a verified purchase by clearing locally stored unverified purchases, then applying the
 * verified result under the billing purchase's product id, and returns the same verified object.
 */
package app.domain.repository

import app.billing.core.Billing
import g.a.a.shape.purchase.VerifiedPurchase

private suspend fun SubscriptionRepository.verifyPurchaseApply(
        verified: VerifiedPurchase,
        purchased: Billing.Purchase
    ): VerifiedPurchase {
        unverifiedPurchaseLocal.clearPurchases()
        applyPurchaseToSubscription(
            verified = verified,
            productId = purchased.productId
        )
        return verified
    }
