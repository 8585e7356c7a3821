/*
 * Holds one info block from an info system response; id and type are required, and every other
 * text field may be null.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoSystemInfoBlock(
    val id: String,
    val type: String,
    val link: String?,
    val imageBackground: String?,
    val imageButton: String?,
    val text: String?,
    val buttonText: String?,
    val title: String?,
    val productId: String?,

    )
