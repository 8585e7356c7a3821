/*
 * Holds the shop section of a game config response.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponseModel(
  val shop: ConfigShopResponseModel,
)
