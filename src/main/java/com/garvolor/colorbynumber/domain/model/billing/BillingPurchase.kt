/*
 * Holds one purchase's store data (token, raw JSON, signature, time, acknowledgement and renewal
 * flags) plus a State of purchased, pending or unspecified.
 */
package com.garvolor.colorbynumber.domain.model.billing

data class BillingPurchase(
        val productId: String,
        val state: State,
        val purchaseToken: String,
        val originalJson: String,
        val signature: String,
        val purchaseTime: Long,
        val isAcknowledged: Boolean,
        val isAutoRenewing: Boolean,
) {
  enum class State {
    PURCHASED,
    PENDING,
    UNSPECIFIED_STATE,
  }
}
