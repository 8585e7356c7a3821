/*
 * Subscription details where every field is nullable and defaults to null, so any subset of keys
 * may appear in the JSON.
 */
package com.garvolor.colorbynumber.data.user_info.model.response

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
