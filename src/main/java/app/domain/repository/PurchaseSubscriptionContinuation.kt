/*
 * Converts one billing purchase through the shared toSubscriptionPurchased mapping.
 */
package app.domain.repository

import app.billing.core.Billing

private fun Billing.Purchase.toPurchasedSubscription() = toSubscriptionPurchased()
