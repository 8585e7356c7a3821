/*
 * Narrative text for an image: the title is required, while the gameStart, gamePlay and gameEnd
 * texts are optional.
 */
package com.garvolor.colorbynumber.data.model.image

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NarrativeTextModel(
  val title: String,
  val gameStart: String?,
  val gamePlay: String?,
  val gameEnd: String?,
)
