/*
 * The top-level gallery payload, pairing the list of category entries with the list of image
 * entries; both are required.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleryDataResponseModel(
    val categories: List<GalleryCategoryResponseDataModel>,
    val images: List<GalleryImageResponseDataModel>,
)
