/*
 * Holds one gallery image parsed from JSON; tags may be absent or null, and every other field is
 * required.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.domain.model.TimeDay

@JsonClass(generateAdapter = true)
data class GalleryImageResponseDataModel(
    val id: String,
    val type: String,
    val previewPath: String,
    val mode: String,
    val publishedAt: TimeDay,
    val assetPath: String,
    val tags: List<String>?,
)
