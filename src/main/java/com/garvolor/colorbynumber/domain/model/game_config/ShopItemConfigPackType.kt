/*
 * Three fixed pack tiers, whose ordinals follow the order First, Second, Third.
 */
package com.garvolor.colorbynumber.domain.model.game_config

enum class ShopItemConfigPackType {
    First,
    Second,
    Third
}
