/*
 * Top-level response wrapper whose only field, data, may be absent or null.
 */
package com.garvolor.colorbynumber.data.model.billing.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionResponseModel(
    val data: UserSubscriptionsData?
)
