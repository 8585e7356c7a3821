/*
 * Models the shop items that the game configuration describes as a sealed hierarchy, so a `when`
 * over ShopItemConfig, Pack or Offer must cover every subclass to be exhaustive. Every item
 * carries a section, product id, price, reward and discount. Pack subclasses add a pack type, and
 * Offer subclasses add a label and a timer. The pack variants and VipOffer narrow the reward type,
 * while the other offers accept any reward.
 */
package com.garvolor.colorbynumber.domain.model.game_config

sealed class ShopItemConfig {
    abstract val section: ShopItemConfigSection
    abstract val productId: String
    /**
     * The price is kept as a String, so nothing here parses or compares it as a number.
     */
    abstract val price: String
    abstract val reward: ShopItemConfigReward
    abstract val discount: ShopItemConfigDiscount

    sealed class Pack :
        ShopItemConfig() {
        abstract val packType: ShopItemConfigPackType

        /**
         * The reward is narrowed to ShopItemConfigReward.Magnifiers, so a magnifier pack cannot be
         * built with another reward kind, and data-class equality compares all six fields.
         */
        data class Magnifiers(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward.Magnifiers,
            override val discount: ShopItemConfigDiscount,
            override val packType: ShopItemConfigPackType
        ) : Pack()

        /**
         * This has the same shape as Magnifiers, with the reward limited to
         * ShopItemConfigReward.Buckets.
         */
        data class Buckets(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward.Buckets,
            override val discount: ShopItemConfigDiscount,
            override val packType: ShopItemConfigPackType
        ) : Pack()
    }

    sealed class Offer : ShopItemConfig() {
        abstract val label: ShopItemConfigLabel
        abstract val timer: ShopItemConfigTimer

        /**
         * StarterPack, SpecialOffer and NoAds declare identical fields, so only their class tells
         * them apart, and callers must match on the type rather than on field values.
         */
        data class StarterPack(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val discount: ShopItemConfigDiscount,
            override val label: ShopItemConfigLabel,
            override val timer: ShopItemConfigTimer
        ) : Offer()

        data class SpecialOffer(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val discount: ShopItemConfigDiscount,
            override val label: ShopItemConfigLabel,
            override val timer: ShopItemConfigTimer
        ) : Offer()

        data class NoAds(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val discount: ShopItemConfigDiscount,
            override val label: ShopItemConfigLabel,
            override val timer: ShopItemConfigTimer
        ) : Offer()

        /**
         * This is the only offer whose reward is narrowed, here to ShopItemConfigReward.Vip.
         */
        data class VipOffer(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward.Vip,
            override val discount: ShopItemConfigDiscount,
            override val label: ShopItemConfigLabel,
            override val timer: ShopItemConfigTimer
        ) : Offer()
    }


}
