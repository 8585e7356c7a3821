package com.garvolor.colorbynumber.domain.interactor.shop

import com.garvolor.colorbynumber.domain.interactor.ShopPurchase

/**
 * One cell of a shop list: an offer to buy, or a placeholder while the shop is not known yet.
 */
sealed class ShopItem {
    /** An offer of the shop. */
    data class Purchase(val value: ShopPurchase) : ShopItem()

    /** A cell kept for an offer not loaded yet. */
    object Placeholder : ShopItem()
}
