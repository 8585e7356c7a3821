/*
 * Maps billing subscription product details to domain Subscription models, one per item.
 */
package app.domain.repository

import app.billing.core.Billing
import app.base.coloring.domain.model.Subscription

private fun List<Billing.ProductDetails.Subscription>.toBillingSubscriptions() = map {
        // Arguments are positional, so their order must match the Subscription constructor.
        Subscription(
            it.productId,
            it.price,
            it.freeTrialDays,
            it.priceMicroAmount,
            it.currencyCode
        )
    }
