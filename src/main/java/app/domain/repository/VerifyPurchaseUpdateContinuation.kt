/*
 * Saves a copy of the purchase, flagged as acknowledged, to unverified local storage; the passed
 * object keeps its own flag.
 */
package app.domain.repository

import com.garvolor.colorbynumber.domain.entity.SubscriptionPurchased

private suspend fun SubscriptionRepository.verifyPurchaseUpdate(
        purchased: SubscriptionPurchased
    ) {
        unverifiedPurchaseLocal.savePurchase(
            purchased.copy(isAcknowledged = true)
        )
    }
