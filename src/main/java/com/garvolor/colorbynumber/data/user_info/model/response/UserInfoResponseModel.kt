/*
 * Outer response envelope whose data payload may be absent or null.
 */
package com.garvolor.colorbynumber.data.user_info.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResponseModel(
    val data: UserInfoData?
)
