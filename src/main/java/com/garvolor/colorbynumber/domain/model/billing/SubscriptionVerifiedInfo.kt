/*
 * Holds a verified subscription status: the flags, expiry and last type stay null when unknown,
 * and the three per-period counts default to zero.
 */
package com.garvolor.colorbynumber.domain.model.billing

data class SubscriptionVerifiedInfo(
    val isSubscribed: Boolean? = null,
    val expiresAt: String? = null,
    val countSubscriptionsWeek: Int = 0,
    val countSubscriptionsMonth: Int = 0,
    val countSubscriptionsYear: Int = 0,
    val lastSubscriptionType: String? = null,
    val isReceivedTrialPeriod: Boolean? = null,
)
