/*
 * Wraps the list of shop item configs, which may be empty.
 */
package com.garvolor.colorbynumber.domain.model.game_config

data class ShopConfig(
    val items: List<ShopItemConfig>
)
