/*
 * Pairs a product id string with the ShopItemConfigReward that product carries.
 */
package com.garvolor.colorbynumber.domain.model.purchase

import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward

data class ActivePurchase (
    val productId: String,
    val reward: ShopItemConfigReward,
)
