/*
 * Wrapper whose only field, subscriptions, may be null or absent.
 */
package com.garvolor.colorbynumber.data.billing.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscriptionsData(
    val subscriptions: UserSubscriptions?
)
