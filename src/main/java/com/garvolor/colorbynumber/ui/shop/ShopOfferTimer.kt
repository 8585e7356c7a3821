/*
 * Picks, for each shop item, the flow that drives an offer countdown. Only a one-time purchase
 * whose label is an active timed label gets a flow that runs timerFlow with the date-time provider
 * when it is collected. Every other item yields a flow that emits a single null.
 */
package com.garvolor.colorbynumber.ui.shop

import com.garvolor.colorbynumber.domain.interactor.ShopItemLabel
import com.garvolor.colorbynumber.domain.interactor.NoShopItemLabel
import com.garvolor.colorbynumber.domain.interactor.DefaultShopItemLabel
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import com.garvolor.common.time.IDateTimeProvider

class ShopOfferTimer @Inject constructor(
    private val dateTimeProvider: IDateTimeProvider,
) {
    /**
     * The nested when expressions have no else branch, so a new subtype of the item, purchase or
     * label types stops compilation here until it is handled.
     */
    fun checkTimerAndStartIfNeed(
        item: ShopItem,
    ): Flow<*> = when (item) {
        is ShopItem.Purchase -> {
            val offer = item.value
            when (offer) {
                is ShopPurchase.OneTimePurchase -> when (val label = offer.label) {
                    is ShopItemLabel.Timed.Inactive,
                    NoShopItemLabel,
                    DefaultShopItemLabel,
                    is ShopItemLabel.Regular,
                    is ShopItemLabel.Limited,
                    -> flowOf(null)
                    is ShopItemLabel.Timed.Active -> flow<Any?> {
                        timerFlow(label, dateTimeProvider, offer)
                    }
                }
                is ShopPurchase.ConsumablePurchase -> flowOf(null)
            }
        }
        is ShopItem.Placeholder -> flowOf(null)
    }
}
