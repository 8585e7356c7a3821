/*
 * A shop item's label is none, best value, or a bonus with an integer amount.
 */
package com.garvolor.colorbynumber.domain.model.game_config

sealed class ShopItemConfigLabel {
    data object None : ShopItemConfigLabel()
    data object BestValue : ShopItemConfigLabel()
    data class Bonus(val value: Int) : ShopItemConfigLabel()
}
