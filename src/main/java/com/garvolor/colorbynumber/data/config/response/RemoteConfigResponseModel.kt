/*
 * Response envelope with nullable data and error parts; @JsonClass lets Moshi find its adapter.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

@JsonClass(generateAdapter = true)
data class RemoteConfigResponseModel(
    val data: RemoteConfigDataResponseModel?,
    val error: ErrorResponseModel?,
)
