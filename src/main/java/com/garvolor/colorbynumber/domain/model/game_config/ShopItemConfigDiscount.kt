/*
 * A shop item's discount is either none or one integer value.
 */
package com.garvolor.colorbynumber.domain.model.game_config

sealed class ShopItemConfigDiscount {
    data object None : ShopItemConfigDiscount()

    data class Value(val value: Int) : ShopItemConfigDiscount()
}
