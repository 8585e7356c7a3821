/*
 * Wraps a gallery response's data, with isEmbedded false when the JSON omits it.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleryResponseDataModel(
    val data: GalleryDataResponseModel,
    val isEmbedded: Boolean = false,
)
