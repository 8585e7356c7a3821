/*
 * Subscription status fields are all nullable and default to null, so any key missing from the
 * JSON becomes null.
 */
package com.garvolor.colorbynumber.data.model.user_info.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscriptions(
    val isSubscribed: Boolean? = null,
    val expiresAt: String? = null,
    val countSubscriptionsWeek: Int? = null,
    val countSubscriptionsMonth: Int? = null,
    val countSubscriptionsYear: Int? = null,
    val lastSubscriptionType: String? = null
)
