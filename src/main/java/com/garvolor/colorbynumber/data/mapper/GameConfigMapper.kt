/*
 * Turns the server's game config into GameConfig by walking the offers once. A map from each
 * section to the number of packs seen so far is shared by every offer's conversion. Each offer is
 * checked for a known section, a product id and a price. Its rewards, label and timer are then
 * built, and its type string picks the ShopItemConfig kind.
 */
package com.garvolor.colorbynumber.data.mapper

import com.garvolor.colorbynumber.data.model.game_config.response.GameConfigResponseModel
import com.garvolor.colorbynumber.data.model.game_config.response.ShopItemLabelResponseModel
import com.garvolor.colorbynumber.data.model.game_config.response.ShopItemResponseModel
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.game_config.GameConfig
import com.garvolor.colorbynumber.domain.model.game_config.LifetimeValue
import com.garvolor.colorbynumber.domain.model.game_config.ShopConfig
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfig
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigDiscount
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigLabel
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigPackType
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigSection
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigTimer

/**
 * The game config answer as the domain's shop config. Offers keep the server's order; packs are
 * numbered First, Second, Third within their section in that order; an offer whose type, section,
 * product id or price is missing or unknown is left out.
 */
fun GameConfigResponseModel.toDomain(): GameConfig {
    // Created on each call, so pack counting starts at 0 for every answer; mapNotNull below fills
    // it one offer at a time.
    val packsSeen = mutableMapOf<ShopItemConfigSection, Int>()
    return GameConfig(
        configId = data.configId,
        shopConfig = ShopConfig(
            items = data.config.shop.offers.mapNotNull { it.toDomain(packsSeen) }
        ),
    )
}

/**
 * Returns null to drop the offer; missing rewards become 0 buckets, 0 magnifiers and no ads.
 */
private fun ShopItemResponseModel.toDomain(packsSeen: MutableMap<ShopItemConfigSection, Int>): ShopItemConfig? {
    val section = when (section) {
        "special_offer" -> ShopItemConfigSection.SpecialOffer
        "magnifiers" -> ShopItemConfigSection.Magnifiers
        "buckets" -> ShopItemConfigSection.Buckets
        else -> return null
    }
    val productId = productId ?: return null
    val price = price ?: return null
    val discount = discount?.let { ShopItemConfigDiscount.Value(it) } ?: ShopItemConfigDiscount.None
    val buckets = BucketsCount(rewards?.boosterBucket ?: 0)
    val magnifiers = HintsCount(rewards?.boosterMagnifier ?: 0)
    val offerReward = ShopItemConfigReward.BucketsAndMagnifiers(rewards?.noAds ?: false, buckets, magnifiers)
    val label = label.toDomain()
    // The timer number is widened to Long and used as the lifetime; a missing timer gives None.
    val timer = timer?.let { ShopItemConfigTimer.Lifetime(LifetimeValue(it.toLong())) } ?: ShopItemConfigTimer.None
    return when (type) {
        "pack" -> {
            // The counter moves before the pack type lookup, so dropped packs still count: the
            // fourth pack of a section gets index 3, and it is dropped if ShopItemConfigPackType
            // has only three entries.
            val index = packsSeen.getOrElse(section) { 0 }
            packsSeen[section] = index + 1
            val packType = ShopItemConfigPackType.entries.getOrNull(index) ?: return null
            when (section) {
                ShopItemConfigSection.Magnifiers -> ShopItemConfig.Pack.Magnifiers(
                    section, productId, price, ShopItemConfigReward.Magnifiers(magnifiers), discount, packType
                )
                ShopItemConfigSection.Buckets -> ShopItemConfig.Pack.Buckets(
                    section, productId, price, ShopItemConfigReward.Buckets(buckets), discount, packType
                )
                // A pack in the special offer section has no pack class and is dropped, but it has
                // already advanced that section's counter.
                ShopItemConfigSection.SpecialOffer -> null
            }
        }
        "starter_pack" -> ShopItemConfig.Offer.StarterPack(section, productId, price, offerReward, discount, label, timer)
        "special_offer" -> ShopItemConfig.Offer.SpecialOffer(section, productId, price, offerReward, discount, label, timer)
        "no_ads" -> ShopItemConfig.Offer.NoAds(section, productId, price, offerReward, discount, label, timer)
        "vip" -> ShopItemConfig.Offer.VipOffer(section, productId, price, ShopItemConfigReward.Vip, discount, label, timer)
        else -> null
    }
}

/**
 * A null label or an unknown labelType gives None; a bonus without an amount becomes Bonus(0).
 */
private fun ShopItemLabelResponseModel?.toDomain(): ShopItemConfigLabel = when (this?.labelType) {
    "best_value" -> ShopItemConfigLabel.BestValue
    "bonus" -> ShopItemConfigLabel.Bonus(amount ?: 0)
    else -> ShopItemConfigLabel.None
}
