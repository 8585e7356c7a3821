/*
 * Holds the list of shop offers from a game config response.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigShopResponseModel(
  val offers: List<ShopItemResponseModel>,
)
