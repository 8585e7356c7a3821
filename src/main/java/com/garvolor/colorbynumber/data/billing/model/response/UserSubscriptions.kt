package com.garvolor.colorbynumber.data.billing.model.response

import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any subset may be present.
 */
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
