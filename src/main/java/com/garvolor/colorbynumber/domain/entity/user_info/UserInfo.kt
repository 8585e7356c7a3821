/*
 * Holds user and subscription state read from JSON. Only updateDialogShow is required, and every
 * other field defaults to null when absent.
 */
package com.garvolor.colorbynumber.domain.entity.user_info

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val updateDialogShow: Boolean,
    val isSubscribed: Boolean? = null,
    val expiresAt: String? = null,
    val countSubscriptionsWeek: Int? = null,
    val countSubscriptionsMonth: Int? = null,
    val countSubscriptionsYear: Int? = null,
    val lastSubscriptionType: String? = null,
    val isTrial: Boolean? = null
)
