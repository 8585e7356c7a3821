/*
 * Wraps an optional UserSubscriptions object under the key subscriptions.
 */
package com.garvolor.colorbynumber.data.model.billing.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscriptionsData(
    val subscriptions: UserSubscriptions?
)
