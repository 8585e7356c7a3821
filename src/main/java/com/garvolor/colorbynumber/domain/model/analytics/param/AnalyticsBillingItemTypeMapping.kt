/*
 * Flattens a ShopPurchase into a single AnalyticsBillingItemType. Consumable purchases are split
 * by pack type into numbered variants, while each one-time purchase maps to one fixed type. The
 * outer when over ShopPurchase subtypes and the inner ones over ShopItemConfigPackType are all
 * exhaustive expressions. Adding a purchase subtype or a new pack type therefore fails to compile
 * until a branch is added.
 */
@file:JvmName("AnalyticsBillingItemTypeKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigPackType

fun ShopPurchase.toAnalyticsItemType(): AnalyticsBillingItemType {
    return when (this) {
        is ShopPurchase.ConsumablePurchase.BucketsPurchase -> {
            // The pack tier picks the numeric suffix: First gives Buckets_1 and Third gives
            // Buckets_3.
            when (packType) {
                ShopItemConfigPackType.First -> AnalyticsBillingItemType.Buckets1
                ShopItemConfigPackType.Second -> AnalyticsBillingItemType.Buckets2
                ShopItemConfigPackType.Third -> AnalyticsBillingItemType.Buckets3
            }
        }
        is ShopPurchase.ConsumablePurchase.HintsPurchase -> {
            // Hints use the same tier-to-number rule, e.g. Second gives Hints_2.
            when (packType) {
                ShopItemConfigPackType.First -> AnalyticsBillingItemType.Hints1
                ShopItemConfigPackType.Second -> AnalyticsBillingItemType.Hints2
                ShopItemConfigPackType.Third -> AnalyticsBillingItemType.Hints3
            }
        }
        is ShopPurchase.OneTimePurchase.RemoveAdsPurchase -> AnalyticsBillingItemType.RemoveAds
        is ShopPurchase.OneTimePurchase.SpecialPackPurchase -> AnalyticsBillingItemType.SpecialPack
        is ShopPurchase.OneTimePurchase.StarterPackPurchase -> AnalyticsBillingItemType.StarterPack
        is ShopPurchase.OneTimePurchase.VipPurchase -> AnalyticsBillingItemType.Vip
    }
}
