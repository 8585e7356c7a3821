/*
 * Describes one shop entry read from config: identifiers, price text, discount, label, rewards and
 * timer, each optional.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopItemResponseModel(
    val type: String?,
    val section: String?,
    val productId: String?,
    val price: String?,
    val discount: Int?,
    val label: ShopItemLabelResponseModel?,
    val rewards: ShopItemRewardsResponseModel?,
    val timer: Int?,
)
