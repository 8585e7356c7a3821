/*
 * Optional reward values for a shop item: a no-ads flag and two integer booster fields.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopItemRewardsResponseModel(
    val noAds: Boolean?,
    val boosterBucket: Int?,
    val boosterMagnifier: Int?,
)
