/*
 * Converts billing purchases into subscription-purchase entities, one each, keeping list order.
 */
package app.domain.repository

import app.billing.core.Billing

private fun List<Billing.Purchase>.toSubscriptionPurchases() = map { it.toSubscriptionPurchased() }
