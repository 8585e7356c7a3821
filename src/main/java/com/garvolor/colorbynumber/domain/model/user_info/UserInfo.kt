/*
 * Subscription state of a user, with every property nullable and defaulting to null when absent.
 */
package com.garvolor.colorbynumber.domain.model.user_info

import com.squareup.moshi.JsonClass

/**
 * Lets Moshi find UserInfoJsonAdapter by its name to read and write this class.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    val isSubscribed: Boolean? = null,
    val expiresAt: String? = null,
    val countSubscriptionsWeek: Int? = null,
    val countSubscriptionsMonth: Int? = null,
    val countSubscriptionsYear: Int? = null,
    val lastSubscriptionType: String? = null,
    val isTrial: Boolean? = null)
