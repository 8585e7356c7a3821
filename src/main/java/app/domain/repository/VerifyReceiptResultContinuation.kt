/*
 * Turns a verification flag into a result: unverified purchases fail with a "Not verified"
 * exception, while verified ones get a receipt from billingManager.
 */
package app.domain.repository

import app.billing.core.Billing
import app.result.Result

private suspend fun SubscriptionRepository.verifyPremiumReceiptResult(
        verified: Boolean,
        it: Billing.Purchase
    ): Result<*> {
        return when {
            !verified -> Result.Failure(Exception("Not verified"))
            else -> billingManager.generateReceipt(it)
        }
    }
