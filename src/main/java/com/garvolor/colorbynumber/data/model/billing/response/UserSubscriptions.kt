/*
 * Subscription status fields, all nullable and defaulting to null, so any subset of them may be
 * present in the JSON.
 */
package com.garvolor.colorbynumber.data.model.billing.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscriptions(
    val isSubscribed: Boolean? = null,
    val expiresAt: String? = null,
    val countSubscriptionsWeek: Int? = null,
    val countSubscriptionsMonth: Int? = null,
    val countSubscriptionsYear: Int? = null,
    val lastSubscriptionType: String? = null,
    val isReceivedTrialPeriod: Boolean? = null
)
