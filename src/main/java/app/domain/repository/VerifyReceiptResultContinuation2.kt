/*
 * Makes the same choice as verifyPremiumReceiptResult with the branches reversed: a verified
 * purchase yields billingManager's generated receipt, and otherwise a Failure carrying a "Not
 * verified" exception.
 */
package app.domain.repository

import app.billing.core.Billing
import app.result.Result

private suspend fun SubscriptionRepository.verifyReceiptResult(
        verified: Boolean,
        it: Billing.Purchase
    ) = when {
        verified -> {
            billingManager.generateReceipt(
                purchase = it
            )
        }
        else -> {
            Result.Failure(
                throwable = Exception("Not verified")
            )
        }
    }
