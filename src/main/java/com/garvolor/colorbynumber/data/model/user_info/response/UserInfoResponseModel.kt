/*
 * Top-level wrapper holding an optional UserInfoData under the key data.
 */
package com.garvolor.colorbynumber.data.model.user_info.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResponseModel(
    val data: UserInfoData?
)
