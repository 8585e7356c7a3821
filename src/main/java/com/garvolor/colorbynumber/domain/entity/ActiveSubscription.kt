/*
 * Subscription status as read and written by the generated Moshi adapter; only isSubscribed is
 * required, and absent fields take these defaults.
 */
package com.garvolor.colorbynumber.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveSubscription(
    val isSubscribed: Boolean,
    val expiresAt: String? = null,
    val type: String? = null,
    val countSubscriptionsWeek: Int = 0,
    val countSubscriptionsMonth: Int = 0,
    val countSubscriptionsYear: Int = 0,
    val isTrial: Boolean? = null,
)
