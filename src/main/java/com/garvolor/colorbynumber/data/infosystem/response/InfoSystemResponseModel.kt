/*
 * Wraps the response payload under a single required data key.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemResponseModel(
    val data: InfoSystemResponse
)
