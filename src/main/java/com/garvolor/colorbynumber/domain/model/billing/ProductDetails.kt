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
)
