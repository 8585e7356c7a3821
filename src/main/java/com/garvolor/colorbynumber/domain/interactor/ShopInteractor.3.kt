package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.LimitedShopItem
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsItemType
import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchaseError
import com.garvolor.colorbynumber.domain.model.billing.InAppTrigger
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase

import kotlinx.coroutines.launch

import mx0.a4_2
import ro0.errorResult
import sa0.ResultWrapper
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.common.time.IDateTimeProvider
import z30.IGameConfigInteractor
import z30.IShopInteractor
import z30.LabelNone
import z30.LabelUnset
import z30.PriceLoading
import z30.PriceUnknown
import z30.PurchaseOutcome

internal class ShopInteractor(
    private val appScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val billingRepository: IBillingRepository,
    private val gameConfigInteractor: IGameConfigInteractor,
    private val statisticsRepository: IStatisticsRepository,
    private val clock: IDateTimeProvider,
    private val purchaseSuccessFlow: a4_2<Unit>,
) : IShopInteractor {

    private suspend fun processPurchase(
        purchase: ShopPurchase,
        product: BillingProduct.InApp,
        trigger: InAppTrigger
    ): Result<PurchaseOutcome> {
        // Built before the billing call because both the success and already-owned branches need
        // it.
        val activePurchase = ActivePurchase(product.productId, purchase.reward)
        return when (val result = billingRepository.purchaseInApp(
            inAppProduct = product,
            itemType = purchase.toAnalyticsItemType().value,
            productId = purchase.productId,
            trigger = trigger.toAnalytics().rawValue,
        )) {
            is ResultWrapper.Success -> handlePurchase(purchase, activePurchase, verifyPurchaseCallback(result.data))
            is ResultWrapper.Error ->
                when (result.error) {
                    // An already owned product goes through the same handling as a fresh purchase,
                    // with its own callback in place of verification.
                    BillingPurchaseError.AlreadyOwned -> handlePurchase(purchase, activePurchase, alreadyOwnedCallback(product))
                    is BillingPurchaseError.General,
                    BillingPurchaseError.InvalidState,
                    BillingPurchaseError.Unavailable -> {
                        // These errors trigger a billing reconnect but are reported to the caller
                        // as a cancel, not a failure.
                        billingRepository.reconnectBilling()
                        Result.success(PurchaseOutcome.Cancel)
                    }

                    BillingPurchaseError.UserCanceled -> Result.success(PurchaseOutcome.Cancel)
                }
        }
    }

    private suspend fun verifyPurchase(purchase: BillingPurchase): Result<String> {
        // A failed verification passes its failure through; on success only the purchase token is
        // returned.
        return billingRepository.verifyAndAcknowledgePurchase(purchase)
            .map { purchase.purchaseToken }
    }

    /**
     * Both jobs start at once on the computation dispatcher, and this returns without waiting for
     * them.
     */
    override fun init() {
        appScope.launch(dispatchers.computation, block = loadShopConfigBlock)
        appScope.launch(dispatchers.computation, block = observeStatisticsBlock)
    }

    override suspend fun onShopItemsVisible(shopItems: List<ShopPurchase>) {
        val newLimitedItems = shopItems.mapNotNull { purchase ->
            when (purchase) {
                is ShopPurchase.OneTimePurchase -> when (purchase.label) {
                    is ShopItemLabel.Limited -> LimitedShopItem(purchase.productId, timeWhenShown = clock.getCurrentTime())
                    // Only limited one-time items are recorded; every other label is listed so a
                    // new label must be handled here.
                    LabelNone, is ShopItemLabel.Timed, LabelUnset -> null
                }
                is ShopPurchase.ConsumablePurchase -> null
            }
        }
        // Skips reading the statistics cache when no limited item is on screen.
        if (newLimitedItems.isEmpty()) return
        val cachedItems = statisticsRepository.getCurrentCached().limitedShopItems
        // Only product IDs not already cached are added, so an item keeps the show time from when
        // it was first seen.
        val toAdd = newLimitedItems.filter { new -> cachedItems.none { it.productId == new.productId } }
        if (toAdd.isNotEmpty()) {
            statisticsRepository.addLimitedShopItems(toAdd)
        }
    }

    override suspend fun purchaseInApp(shopItem: ShopPurchase, trigger: InAppTrigger): Result<PurchaseOutcome> {
        // Without a priced product no billing call is made.
        val purchaseResult = when (val priceState = shopItem.priceState) {
            is PriceState.Priced -> processPurchase(shopItem, priceState.product, trigger)
            is PriceLoading, PriceUnknown -> errorResult("Product not loaded")
        }

        if (purchaseResult.isSuccess) {
            purchaseSuccessFlow.emit(Unit)
            onItemPurchaseFlow.emit(Unit)
        }
        return purchaseResult
    }

    override suspend fun reloadShopConfig() {
        gameConfigInteractor.loadGameConfig()
    }
}
