/*
 * A shop item's reward is buckets, magnifiers, both together, or VIP. Because the class is sealed,
 * a when over these cases can be exhaustive.
 */
package com.garvolor.colorbynumber.domain.model.game_config

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount

sealed class ShopItemConfigReward {
    data class Buckets(val value: BucketsCount) : ShopItemConfigReward()
    data class Magnifiers(val value: HintsCount) : ShopItemConfigReward()
    /**
     * This combined bundle also carries an isNoAds flag next to its two counts.
     */
    data class BucketsAndMagnifiers(
        val isNoAds: Boolean,
        val buckets: BucketsCount,
        val magnifiers: HintsCount
    ) : ShopItemConfigReward()

    data object Vip : ShopItemConfigReward()
}
