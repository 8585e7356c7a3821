package com.garvolor.colorbynumber.ui.success_purchase_popup

import androidx.annotation.DrawableRes
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.oilpainting.R

/*
 * How the success-purchase popup shows a reward: its picture and the amount under it.
 */

/** The picture of the reward: buckets, hints, the combined pack or VIP. */
@get:DrawableRes
val ShopItemConfigReward.image: Int
    get() = when (this) {
        is ShopItemConfigReward.Buckets -> R.drawable.sp_reward_buckets
        is ShopItemConfigReward.Magnifiers -> R.drawable.sp_reward_hints
        is ShopItemConfigReward.BucketsAndMagnifiers -> R.drawable.sp_reward_pack
        ShopItemConfigReward.Vip -> R.drawable.sp_reward_vip
    }

/** How many of it were bought: the buckets, the hints, both together for the pack; one VIP. */
val ShopItemConfigReward.amount: Int
    get() = when (this) {
        is ShopItemConfigReward.Buckets -> value.value
        is ShopItemConfigReward.Magnifiers -> value.value
        is ShopItemConfigReward.BucketsAndMagnifiers -> buckets.value + magnifiers.value
        ShopItemConfigReward.Vip -> 1
    }
