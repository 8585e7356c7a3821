package com.garvolor.colorbynumber.domain.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import com.garvolor.colorbynumber.domain.model.LimitedShopItem
import com.garvolor.colorbynumber.domain.model.billing.BillingConnectionStatus
import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.game_config.ShopConfig
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfig
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigDiscount
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigTimer
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import benefits.IUserBenefitsInteractor
import com.garvolor.common.time.IDateTimeProvider
import inventory.IInventoryInteractor
import loading.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import interactors.AppStateInteractor
import interactors.DefaultShopItemLabel
import interactors.IGameConfigInteractor
import interactors.IShopInteractor
import interactors.LoadingState
import interactors.NoShopItemDiscount
import interactors.NoShopItemLabel
import interactors.UnavailableShopItemState

class ShopInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val billingRepository: IBillingRepository,
    private val activePurchaseRepository: IActivePurchaseRepository,
    private val gameConfigInteractor: IGameConfigInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val statisticsRepository: IStatisticsRepository,
    private val dateTimeProvider: IDateTimeProvider,
    private val appStateInteractor: AppStateInteractor,
    private val mainActivityLoadingIndicatorInteractor: IMainActivityLoadingIndicatorInteractor,
    private val appSettingsRepository: IAppSettingsRepository,
    private val transactionExecutor: ITransactionExecutor,
) : IShopInteractor {

    /**
     * Starts as LoadingState until the first shop state is published.
     */
    override val shopStateFlow = MutableStateFlow<LoadState>(LoadingState)
    /**
     * Has no replay, so a purchase emitted while nothing collects is not seen by later collectors.
     */
    override val onItemPurchaseFlow = MutableSharedFlow<ShopPurchase>()
    /**
     * replay = 1 keeps the latest purchase for collectors that subscribe after it was emitted.
     */
    private val onItemPurchaseReplayFlow = MutableSharedFlow<ShopPurchase>(replay = 1)

    private val priceCalculator = PriceFormatter()

    // Finds the active purchase of the product and verifies it.
    private suspend fun verifyPurchaseAndGetPurchaseToken(productId: String): Result<String> {
        // Narrows the list of active in-app purchases to the single one for productId. The first
        // match wins if several share the id.
        val purchaseResult = billingRepository.loadActiveInAppsPurchases().fold(
            onSuccess = { purchases ->
                val purchase = purchases.find { it.productId == productId }
                if (purchase != null) {
                    Result.success(purchase)
                } else {
                    Result.failure(Exception("Product not found!"))
                }
            },
            onFailure = { error -> Result.failure(error) },
        )
        // getOrElse returns from the whole function, so a failed load, or no active purchase with
        // a matching productId, is returned as is and verification never runs.
        val purchase = purchaseResult.getOrElse { error -> return Result.failure(error) }
        return verifyPurchaseAndGetPurchaseToken(purchase)
    }

    /**
     * Only Active timed labels are expected here. An Inactive label throws IllegalStateException.
     * All other labels pass through unchanged.
     */
    private fun checkTimerAndStartIfNeed(
        limitedShopItems: List<LimitedShopItem>,
        shopItem: ShopPurchase.OneTimePurchase,
    ): Flow<ShopPurchase.OneTimePurchase> =
        when (val label = shopItem.label) {
            is ShopItemLabel.Timed.Active -> {
                // The item is emitted once whether or not it has a LimitedShopItem record.
                val limitedShopItem = limitedShopItems.find { it.productId == shopItem.productId }
                if (limitedShopItem == null) {
                    flowOf(shopItem)
                } else {
                    flow {
                        emit(shopItem)
                    }
                }
            }
            is ShopItemLabel.Timed.Inactive -> throw IllegalStateException()
            NoShopItemLabel, DefaultShopItemLabel, is ShopItemLabel.Regular -> flowOf(shopItem)
        }

    private fun prepareShopItems(config: ShopConfig): Flow<Map<ShopItemConfigSection, List<ShopPurchase>>> {
        // transformLatest cancels a product load still in progress when the connection status
        // changes, so a late store response cannot replace items built for a newer status.
        val shopItemsFlow = billingRepository.connectionStatusFlow
            .transformLatest { connectionStatus ->
                emitAll(
                    when (connectionStatus) {
                        // Only CONNECTED queries the store. The other two statuses build every
                        // item as unavailable, with no prices.
                        BillingConnectionStatus.CONNECTED -> prepareShopItemsWhenBillingConnected(config)
                        BillingConnectionStatus.CONNECTING -> prepareShopItemsWhenBillingConnecting(config)
                        BillingConnectionStatus.DISCONNECTED -> prepareShopItemsWhenBillingDisconnected(config)
                    },
                )
            }
            .distinctUntilChanged()
        // distinctUntilChanged keeps unrelated settings updates from re-filtering the shop.
        val purchasedProductIdsFlow = appSettingsRepository.updates
            .map { appSettings -> appSettings.purchasedProductIds }
            .distinctUntilChanged()
        // combine emits nothing until all three sources have produced a value. Only shop items and
        // purchased ids affect the result.
        val availableShopItemsFlow = combine(
            shopItemsFlow,
            userBenefitsInteractor.userBenefitsFlow,
            purchasedProductIdsFlow,
        ) { shopItems, userBenefits, purchasedProductIds ->
            Triple(shopItems, userBenefits, purchasedProductIds)
        }
            .map { (shopItems, _, purchasedProductIds) ->
                shopItems.filterNot { it is ShopPurchase.OneTimePurchase && it.productId in purchasedProductIds }
            }
            .distinctUntilChanged()
        // Only changes to limitedShopItems pass on, not every statistics update.
        val limitedShopItemsFlow = statisticsRepository.updatesFlow
            .map { statistics -> statistics.limitedShopItems }
            .distinctUntilChanged()
        // transformLatest drops the limited-item check for older inputs as soon as either list
        // changes.
        return combine(availableShopItemsFlow, limitedShopItemsFlow) { shopItems, limitedShopItems ->
            shopItems to limitedShopItems
        }
            .transformLatest { (shopItems, limitedShopItems) ->
                emitAll(checkLimitedShopItems(shopItems, limitedShopItems))
            }
            .distinctUntilChanged()
            .map { shopItems -> shopItems.groupBy { it.section } }
    }

    private fun prepareShopItemsWhenBillingConnected(config: ShopConfig): Flow<List<ShopPurchase>> = flow {
        // A failed product query becomes an empty list rather than an error, so every item is
        // emitted as unavailable and the flow keeps running.
        val products = billingRepository.loadInAppProducts(config.items.map { it.productId }).getOrNull().orEmpty()
        emit(
            config.items.map { item ->
                val product = products.find { it.productId == item.productId }
                // An item whose productId the store did not return is shown as unavailable.
                val state = if (product != null) {
                    ShopItemState.Available(product, toDiscount(item.discount, product))
                } else {
                    UnavailableShopItemState
                }
                toShopItem(item, state)
            },
        )
    }

    private fun prepareShopItemsWhenBillingConnecting(config: ShopConfig): Flow<List<ShopPurchase>> =
        flowOf(config.items.map { toShopItem(it, UnavailableShopItemState) })

    private fun prepareShopItemsWhenBillingDisconnected(config: ShopConfig): Flow<List<ShopPurchase>> =
        flowOf(config.items.map { toShopItem(it, UnavailableShopItemState) })

    private fun toDiscount(discount: ShopItemConfigDiscount, product: BillingProduct.InApp): ShopItemDiscount =
        when (discount) {
            // A Value discount keeps its configured value together with the full price computed
            // from the product's price.
            ShopItemConfigDiscount.None -> NoShopItemDiscount
            is ShopItemConfigDiscount.Value -> ShopItemDiscount.Value(
                discount.value,
                priceCalculator.getFullPrice(product, discount).price,
            )
        }

    private fun toShopItem(
        value: ShopItemConfig,
        emptyState: ShopItemState,
    ): ShopPurchase {
        return when (value) {
            is ShopItemConfig.Offer.NoAds -> {
                ShopPurchase.OneTimePurchase.RemoveAdsPurchase(
                    section = value.section,
                    productId = value.productId,
                    price = value.price,
                    reward = value.reward,
                    state = emptyState,
                    label = when (value.timer) {
                        is ShopItemConfigTimer.Lifetime -> {
                            // The configured timer is read as milliseconds. For example, a value
                            // of 86_400_000 gives a 24-hour Active label. A Lifetime timer always
                            // starts Active with its full duration.
                            val duration = value.timer.value.milliseconds

                            ShopItemLabel.Timed.Active(duration = duration)
                        }
                        ShopItemConfigTimer.None -> {
                            // Without a timer, the item's label comes from its configured label.
                            mapLabel(value.label)
                        }
                    },
                )
            }
            is ShopItemConfig.Offer.SpecialOffer -> {
                ShopPurchase.OneTimePurchase.SpecialPackPurchase(
                    section = value.section,
                    productId = value.productId,
                    price = value.price,
                    reward = value.reward,
                    state = emptyState,
                    label = when (value.timer) {
                        is ShopItemConfigTimer.Lifetime -> {
                            val duration = value.timer.value.milliseconds

                            ShopItemLabel.Timed.Active(duration = duration)
                        }
                        ShopItemConfigTimer.None -> {
                            mapLabel(value.label)
                        }
                    },
                )
            }
            is ShopItemConfig.Offer.StarterPack -> {
                ShopPurchase.OneTimePurchase.StarterPackPurchase(
                    section = value.section,
                    productId = value.productId,
                    price = value.price,
                    reward = value.reward,
                    state = emptyState,
                    label = when (value.timer) {
                        is ShopItemConfigTimer.Lifetime -> {
                            val duration = value.timer.value.milliseconds

                            ShopItemLabel.Timed.Active(duration = duration)
                        }
                        ShopItemConfigTimer.None -> {
                            mapLabel(value.label)
                        }
                    },
                )
            }
            is ShopItemConfig.Offer.VipOffer -> {
                ShopPurchase.OneTimePurchase.VipPurchase(
                    section = value.section,
                    productId = value.productId,
                    price = value.price,
                    reward = value.reward,
                    state = emptyState,
                    label = when (value.timer) {
                        is ShopItemConfigTimer.Lifetime -> {
                            val duration = value.timer.value.milliseconds

                            ShopItemLabel.Timed.Active(duration = duration)
                        }
                        ShopItemConfigTimer.None -> {
                            mapLabel(value.label)
                        }
                    },
                )
            }
            is ShopItemConfig.Pack.Buckets -> {
                // Consumable packs carry a packType and no label, because they can be bought
                // repeatedly.
                ShopPurchase.ConsumablePurchase.BucketsPurchase(
                    section = value.section,
                    productId = value.productId,
                    price = value.price,
                    reward = value.reward,
                    state = emptyState,
                    packType = value.packType,
                )
            }
            is ShopItemConfig.Pack.Magnifiers -> {
                // Magnifiers config entries become HintsPurchase items.
                ShopPurchase.ConsumablePurchase.HintsPurchase(
                    section = value.section,
                    productId = value.productId,
                    price = value.price,
                    reward = value.reward,
                    state = emptyState,
                    packType = value.packType,
                )
            }
        }
    }

    companion object
}
