/*
 * Holds a shop item's label kind and count, both optional.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopItemLabelResponseModel(
    val labelType: String?,
    val amount: Int?,
)
