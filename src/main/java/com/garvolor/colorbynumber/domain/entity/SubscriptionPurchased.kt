/*
 * Purchase record in which every field is required; its generated adapter throws on any field that
 * is missing or null in the JSON.
 */
package com.garvolor.colorbynumber.domain.entity

import com.squareup.moshi.JsonClass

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
) {
    enum class PurchaseState {
        PURCHASED,
        PENDING,
        UNSPECIFIED_STATE
    }
}
