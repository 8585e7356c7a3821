/*
 * Sends each subscription's micro price and currency to analytics as one event per item; an empty
 * list sends nothing.
 */
package app.domain.repository

import app.base.coloring.domain.model.Subscription

private suspend fun SubscriptionRepository.trackRevenue(billingSubscriptions: List<Subscription>) {
        for (it in billingSubscriptions) {
            analytics.get().trackEventWithLabel(
                it.priceMicroAmount,
                it.currencyCode
            )
        }
    }
