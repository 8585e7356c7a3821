package com.garvolor.colorbynumber.domain.model.game_config


/**
 * A missing timer is the None object rather than a null value.
 */
sealed class ShopItemConfigTimer {
    data class Lifetime(val value: LifetimeValue) : ShopItemConfigTimer()
    data object None : ShopItemConfigTimer()
}
