/*
 * Wraps one optional UserSubscriptions value under the key subscriptions.
 */
package com.garvolor.colorbynumber.data.model.user_info.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoData(
    val subscriptions: UserSubscriptions?
)
