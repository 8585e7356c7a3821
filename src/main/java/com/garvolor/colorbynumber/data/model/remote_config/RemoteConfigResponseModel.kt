/*
 * Remote config response in which data and error may each be null or absent.
 */
package com.garvolor.colorbynumber.data.model.remote_config

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.data.network.ErrorResponseModel

@JsonClass(generateAdapter = true)
data class RemoteConfigResponseModel(
    val data: RemoteConfigDataResponseModel?,
    val error: ErrorResponseModel?,
)
