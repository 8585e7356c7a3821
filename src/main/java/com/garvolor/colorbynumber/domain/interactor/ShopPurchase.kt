package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.game_config.ShopConfig
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigLabel
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigPackType
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigSection
import kotlin.time.Duration

/**
 * An item of the shop as ShopInteractor builds it from the game config: one-time offers (with a
 * label) and consumable packs (with a pack type), each with its store state.
 */
sealed class ShopPurchase {
    abstract val section: ShopItemConfigSection
    abstract val productId: String
    abstract val price: String
    abstract val reward: ShopItemConfigReward
    abstract val state: ShopItemState

    /** The store product to buy, known only once the store returned it. */
    val priceState: PriceState
        get() = when (val state = state) {
            is ShopItemState.Available -> PriceState.Priced(state.product)
            UnavailableShopItemState -> PriceUnknown
        }

    sealed class OneTimePurchase : ShopPurchase() {
        abstract val label: ShopItemLabel

        data class RemoveAdsPurchase(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val state: ShopItemState,
            override val label: ShopItemLabel,
        ) : OneTimePurchase()

        data class SpecialPackPurchase(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val state: ShopItemState,
            override val label: ShopItemLabel,
        ) : OneTimePurchase()

        data class StarterPackPurchase(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val state: ShopItemState,
            override val label: ShopItemLabel,
        ) : OneTimePurchase()

        data class VipPurchase(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val state: ShopItemState,
            override val label: ShopItemLabel,
        ) : OneTimePurchase()
    }

    sealed class ConsumablePurchase : ShopPurchase() {
        abstract val packType: ShopItemConfigPackType

        data class BucketsPurchase(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val state: ShopItemState,
            override val packType: ShopItemConfigPackType,
        ) : ConsumablePurchase()

        data class HintsPurchase(
            override val section: ShopItemConfigSection,
            override val productId: String,
            override val price: String,
            override val reward: ShopItemConfigReward,
            override val state: ShopItemState,
            override val packType: ShopItemConfigPackType,
        ) : ConsumablePurchase()
    }
}

/**
 * The label of a one-time offer: a running or ended timer, a configured label (best value,
 * bonus), a limited offer, or none.
 */
sealed class ShopItemLabel {
    sealed class Timed : ShopItemLabel() {
        data class Active(val duration: Duration) : Timed()
        data object Inactive : Timed()
    }

    data class Regular(val label: ShopItemConfigLabel) : ShopItemLabel()

    data class Limited(val duration: Duration) : ShopItemLabel()
}

/** No label configured. */
data object NoShopItemLabel : ShopItemLabel()

/** The label an item has before its configured one is known. */
data object DefaultShopItemLabel : ShopItemLabel()

/** Whether the store returned the item's product, with its price and discount. */
sealed class ShopItemState {
    data class Available(val product: BillingProduct.InApp, val discount: ShopItemDiscount) : ShopItemState()
}

/** The store has not returned the item's product (not connected, or unknown id). */
data object UnavailableShopItemState : ShopItemState()

/** A discount shown on an item: the percent and the full price before it. */
sealed class ShopItemDiscount {
    data class Value(val value: Int, val fullPrice: String) : ShopItemDiscount()
}

/** No discount configured. */
data object NoShopItemDiscount : ShopItemDiscount()

/** The store product behind an item, when there is one to buy. */
sealed class PriceState {
    data class Priced(val product: BillingProduct.InApp) : PriceState()
}

/** The product is still being loaded. */
data object PriceLoading : PriceState()

/** The store did not return the product. */
data object PriceUnknown : PriceState()

/** How a purchase flow ended: paid (and granted) or cancelled. */
enum class PurchaseOutcome {
    Paid,
    Cancel,
}

/** The shop config has not been published yet. */
data object LoadingState : ShopInteractor.LoadState()
