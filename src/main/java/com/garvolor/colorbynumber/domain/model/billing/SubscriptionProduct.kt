package com.garvolor.colorbynumber.domain.model.billing

import app.infosystem.config.SubscriptionProduct as ConfigSubscriptionProduct

/**
 * The premium subscriptions of the current (V2) offer, by store product id.
 */
enum class SubscriptionProduct(val productId: String) {
    Week(ConfigSubscriptionProduct.WEEK.value),
    Month(ConfigSubscriptionProduct.MONTH.value),
    Year(ConfigSubscriptionProduct.YEAR.value),
}
