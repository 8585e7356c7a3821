/*
 * Holds one store category read from JSON: id, name, type and images are non-null, the two
 * Instants and four paths may be null, and the JSON keys iconPath and badgePath fill renamed
 * properties.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class StoreCategoryResponse(
    val id: Long,
    val name: String,
    val type: String,
    val startToShowAt: Instant?,
    val endToShowAt: Instant?,
    val titleBackgroundPath: String?,
    val imageBackgroundPath: String?,
    @Json(name = "iconPath") val categoryIconPath: String?,
    @Json(name = "badgePath") val imageBadgePath: String?,
    val images: List<StoreImageResponse>
)
