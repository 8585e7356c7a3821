/*
 * Top-level envelope whose data key carries the item list response.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemResponseModel(
    val data: InfoSystemResponse
)
