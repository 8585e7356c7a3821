/*
 * Holds the required item list and an optional string-keyed abTests map.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemResponse(
    val items: List<InfoSystemItemResponse>,
    val abTests: Map<String, String>?
)
