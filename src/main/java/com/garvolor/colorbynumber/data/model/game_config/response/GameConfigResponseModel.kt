/*
 * Top-level game config response that wraps its payload in data.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameConfigResponseModel(
  val data: GameConfigDataResponseModel,
)
