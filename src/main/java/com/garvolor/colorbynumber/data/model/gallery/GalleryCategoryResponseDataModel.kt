/*
 * Holds one gallery category parsed from JSON. The name, id, type and image list are required,
 * while the show window and artwork paths are optional.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.domain.model.TimeFull

@JsonClass(generateAdapter = true)
data class GalleryCategoryResponseDataModel(
    val name: String,
    val id: String,
    val type: String,
    val startToShowAt: TimeFull?,
    val endToShowAt: TimeFull?,
    val titleBackgroundPath: String?,
    val imageBackgroundPath: String?,
    val infoSystemImagePath: String?,
    val iconPath: String?,
    val badgePath: String?,
    val images: List<String>,
)
