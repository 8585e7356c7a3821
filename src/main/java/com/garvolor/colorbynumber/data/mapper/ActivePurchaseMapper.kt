package com.garvolor.colorbynumber.data.mapper

import com.garvolor.colorbynumber.data.db.room.entity.ActivePurchaseEntity
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase

/**
 * A stored active purchase as the domain's. The reward columns say which reward it was: VIP when
 * is_vip is set, buckets and magnifiers together when the no-ads column is filled, else the one
 * count that is filled.
 */
fun ActivePurchaseEntity.toDomain(): ActivePurchase = ActivePurchase(
    productId = productId,
    reward = when {
        isVip == true -> ShopItemConfigReward.Vip
        rewardIsNoAds != null -> ShopItemConfigReward.BucketsAndMagnifiers(
            isNoAds = rewardIsNoAds,
            buckets = BucketsCount(rewardBucketsCount ?: 0),
            magnifiers = HintsCount(rewardHintsCount ?: 0),
        )
        rewardBucketsCount != null -> ShopItemConfigReward.Buckets(BucketsCount(rewardBucketsCount))
        else -> ShopItemConfigReward.Magnifiers(HintsCount(rewardHintsCount ?: 0))
    },
)

/**
 * An active purchase as its row: only the columns of its reward are filled, the others stay NULL.
 */
fun ActivePurchase.toEntity(): ActivePurchaseEntity = when (val reward = reward) {
    is ShopItemConfigReward.Buckets -> ActivePurchaseEntity(productId, null, reward.value.value, null, null)
    is ShopItemConfigReward.Magnifiers -> ActivePurchaseEntity(productId, reward.value.value, null, null, null)
    is ShopItemConfigReward.BucketsAndMagnifiers ->
        ActivePurchaseEntity(productId, reward.magnifiers.value, reward.buckets.value, reward.isNoAds, null)
    ShopItemConfigReward.Vip -> ActivePurchaseEntity(productId, null, null, null, true)
}
