/*
 * Pairs a config identifier with its config in a game config response.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameConfigDataResponseModel(
  val configId: String,
  val config: ConfigResponseModel,
)
