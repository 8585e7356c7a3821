/*
 * Variant of the gallery response that keeps data as a String marked @JsonString, with isEmbedded
 * defaulting to false.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.data.di.provider.adapter.JsonString

@JsonClass(generateAdapter = true)
data class GalleryResponseRawDataModel(
    @JsonString val data: String,
    val isEmbedded: Boolean = false,
)
