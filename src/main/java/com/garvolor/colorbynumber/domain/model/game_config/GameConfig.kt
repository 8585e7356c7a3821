/*
 * Top-level game config: an identifier string plus the shop configuration.
 */
package com.garvolor.colorbynumber.domain.model.game_config

data class GameConfig(
    val configId: String,
    val shopConfig: ShopConfig
)
