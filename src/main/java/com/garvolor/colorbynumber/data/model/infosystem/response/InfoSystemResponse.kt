/*
 * Holds the list of item entries found under the items key.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemResponse(
    val items: List<InfoSystemItemResponse>
)
