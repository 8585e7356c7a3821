package com.garvolor.colorbynumber.domain.model.billing

import com.garvolor.common.time.FreeTrialPeriod

/**
 * An offered premium subscription as the premium dialogs show it: store id, price text and amount,
 * its period type and free trial.
 */
data class ProductDetails(
    val productId: String,
    val price: String,
    val type: SubscriptionType,
    val freeTrialPeriod: FreeTrialPeriod?,
    val priceMicroAmount: Long,
    val currencyCode: String,
    /** The button text of the price (the premium-expired dialog's renew); null until a dialog fills it. */
    val priceDescription: String? = null,
    /** The renew price text; null until a dialog fills it. */
    val additionalDescription: String? = null,
)
