/*
 * Holds subscription status, optional expiry, type, trial flag and product id, plus weekly,
 * monthly and yearly counts, with a generated Moshi adapter.
 */
package com.garvolor.colorbynumber.domain.model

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
    val productId: String?,
)
