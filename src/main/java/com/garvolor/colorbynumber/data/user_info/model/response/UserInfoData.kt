/*
 * Response payload holding optional subscription details and a map of update-dialog flags.
 */
package com.garvolor.colorbynumber.data.user_info.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoData(
    val subscriptions: UserSubscriptions?,
    val updateDialog: Map<String, Boolean>
)
