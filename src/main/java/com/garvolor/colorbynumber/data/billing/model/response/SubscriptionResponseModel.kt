/*
 * Top-level subscription response; data stays null when absent or null.
 */
package com.garvolor.colorbynumber.data.billing.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionResponseModel(
    val data: UserSubscriptionsData?
)
