/*
 * Turns a shop item reward into a Parcel and back. write puts an int tag for the reward kind
 * first, then that kind's ints. create reads the tag, then the same ints in the same order, so the
 * two sides must be changed together. For example, the ints 2, 1, 10, 5 become a combined reward
 * with no ads, 10 buckets and 5 magnifiers.
 */
package com.garvolor.colorbynumber.domain.model.game_config

import android.os.Parcel
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import kotlinx.parcelize.Parceler

/**
 * Parcels a [ShopItemConfigReward]: a tag naming its kind, then its counts (and the no-ads flag of
 * the combined reward).
 */
object RewardParceler : Parceler<ShopItemConfigReward> {
    private const val BUCKETS = 0
    private const val MAGNIFIERS = 1
    private const val BUCKETS_AND_MAGNIFIERS = 2
    private const val VIP = 3

    /**
     * Any tag other than 0, 1 or 2, including VIP's 3, gives Vip, and nothing more is read.
     */
    override fun create(parcel: Parcel): ShopItemConfigReward = when (parcel.readInt()) {
        BUCKETS -> ShopItemConfigReward.Buckets(BucketsCount(parcel.readInt()))
        MAGNIFIERS -> ShopItemConfigReward.Magnifiers(HintsCount(parcel.readInt()))
        // The flag is read before the counts because write puts it first. Any nonzero value means
        // no ads.
        BUCKETS_AND_MAGNIFIERS -> ShopItemConfigReward.BucketsAndMagnifiers(
            isNoAds = parcel.readInt() != 0,
            buckets = BucketsCount(parcel.readInt()),
            magnifiers = HintsCount(parcel.readInt()),
        )
        else -> ShopItemConfigReward.Vip
    }

    override fun ShopItemConfigReward.write(parcel: Parcel, flags: Int) {
        when (this) {
            is ShopItemConfigReward.Buckets -> {
                parcel.writeInt(BUCKETS)
                parcel.writeInt(value.value)
            }
            is ShopItemConfigReward.Magnifiers -> {
                parcel.writeInt(MAGNIFIERS)
                parcel.writeInt(value.value)
            }
            is ShopItemConfigReward.BucketsAndMagnifiers -> {
                parcel.writeInt(BUCKETS_AND_MAGNIFIERS)
                parcel.writeInt(if (isNoAds) 1 else 0)
                parcel.writeInt(buckets.value)
                parcel.writeInt(magnifiers.value)
            }
            ShopItemConfigReward.Vip -> parcel.writeInt(VIP)
        }
    }
}
