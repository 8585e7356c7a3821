/*
 * Immutable record of one subscription purchase, converted to and from JSON through
 * SubscriptionPurchasedJsonAdapter; every property is required and non-null.
 */
package com.garvolor.colorbynumber.data.model.billing

import com.squareup.moshi.JsonClass
import com.garvolor.billing.manager.api.PurchaseState

@JsonClass(generateAdapter = true)
data class SubscriptionPurchased(
    val productId: String,
    val state: PurchaseState,
    val purchaseToken: String,
    val originalJson: String,
    val signature: String,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean
)
