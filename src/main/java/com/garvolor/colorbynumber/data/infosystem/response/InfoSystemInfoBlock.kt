/*
 * Info block model: id and imageBackground may be null, and the other five strings must be
 * present.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemInfoBlock(
    val id: String?,
    val type: String,
    val link: String,
    val text: String,
    val buttonText: String,
    val title: String,
    val imageBackground: String?
)
