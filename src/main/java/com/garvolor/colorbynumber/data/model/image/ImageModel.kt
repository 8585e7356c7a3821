/*
 * Holds one image's id, type, preview and asset paths, mode, publish day and optional narrative
 * text.
 */
package com.garvolor.colorbynumber.data.model.image

import com.squareup.moshi.JsonClass
import com.garvolor.colorbynumber.domain.model.TimeDay

@JsonClass(generateAdapter = true)
data class ImageModel(
  val id: Long,
  val type: String,
  val previewPath: String,
  val assetPath: String,
  val mode: String,
  val publishedAt: TimeDay,
  val narrativeText: NarrativeTextModel?,
)
