/*
 * Holds one store image parsed from JSON. The JSON key "deeplink" fills deepLink, and only
 * publishedAt and isNew may be missing or null.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class StoreImageResponse(
    val id: Long,
    val type: String,
    val previewPath: String,
    val assetPath: String,
    val mode: String,
    @Json(name = "deeplink") val deepLink: String,
    val publishedAt: LocalDate?,
    val isNew: Boolean?
)
