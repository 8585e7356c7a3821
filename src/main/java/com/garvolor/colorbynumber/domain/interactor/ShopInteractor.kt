/*
 * Builds the shop's item lists from the game config's shop section and the store's billing state,
 * runs in-app purchases, grants their rewards, restores earlier purchases and works out
 * pre-discount price labels. init() starts two collectors: one copies game config states into
 * shopStateFlow, the other marks starter pack purchases. loadShop and shopItemsFlow rebuild the
 * items from a loaded config whenever the billing connection, purchased ids, user benefits or
 * limited-item statistics change. A purchase records its reward as an active purchase, verifies
 * the store purchase, consumes consumables, then grants the reward and deletes the record;
 * restorePurchase reuses these steps.
 */
package com.garvolor.colorbynumber.domain.interactor

import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import kotlinx.coroutines.flow.emptyFlow
import com.garvolor.colorbynumber.domain.interactor.shop.ShopFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import com.garvolor.colorbynumber.domain.interactor.shop.ShopToolbar
import com.garvolor.colorbynumber.domain.model.ShopSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigLabel
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigSection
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
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.DefaultShopItemLabel
import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.LoadingState
import com.garvolor.colorbynumber.domain.interactor.NoShopItemDiscount
import com.garvolor.colorbynumber.domain.interactor.NoShopItemLabel
import com.garvolor.colorbynumber.domain.interactor.UnavailableShopItemState
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsItemType
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchaseError
import com.garvolor.colorbynumber.domain.model.billing.InAppTrigger
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.common.utils.mapUnit
import com.garvolor.common.utils.failureResult
import com.garvolor.billing.manager.api.ResultWrapper
import com.garvolor.colorbynumber.domain.interactor.NoShopItemLabel as LabelNone
import com.garvolor.colorbynumber.domain.interactor.DefaultShopItemLabel as LabelUnset
import com.garvolor.colorbynumber.domain.interactor.PriceLoading
import com.garvolor.colorbynumber.domain.interactor.PriceUnknown
import com.garvolor.colorbynumber.domain.interactor.PurchaseOutcome
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import kotlinx.coroutines.flow.first
import com.garvolor.common.utils.checkAndThrowCancellation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency

/**
 * Apart from the flows below, all lasting state lives in the injected repositories. The collector
 * that init() starts is what moves shopStateFlow out of LoadingState here, so init() has to run
 * before the shop can load.
 */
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
    private val appStateInteractor: IAppStateInteractor,
    private val mainActivityLoadingIndicatorInteractor: IMainActivityLoadingIndicatorInteractor,
    private val appSettingsRepository: IAppSettingsRepository,
    private val transactionExecutor: ITransactionExecutor,
) : IShopInteractor {

    /**
     * Starts as LoadingState. loadShopConfigBlock replaces it with Loaded or Error as game config
     * states arrive, and both loadShop and shopItemsFlow read from it.
     */
    override val shopStateFlow = MutableStateFlow<LoadState>(LoadingState)
    /**
     * Has no replay and no buffer. An emit with no collector is dropped, and an emit with
     * collectors suspends until each one has received the item. purchaseInApp emits here after the
     * replay flow.
     */
    override val onItemPurchaseFlow = MutableSharedFlow<ShopPurchase>()
    /**
     * Keeps the latest purchase, so observeStatisticsBlock still gets a purchase that was emitted
     * before it started collecting. An emit with no collector is stored, not dropped.
     */
    private val onItemPurchaseReplayFlow = MutableSharedFlow<ShopPurchase>(replay = 1)

    /**
     * Has no fields, so one instance serves every item. Its work happens in getFullPrice and the
     * companion helpers.
     */
    private val priceCalculator = PriceFormatter()

    // Finds the active purchase of the product and verifies it.
    private suspend fun verifyPurchaseAndGetPurchaseToken(productId: String): Result<String> {
        // A failed store query and a product missing from the owned list both end as a failure
        // Result. handlePurchase then returns that failure instead of granting anything.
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
        // The return inside getOrElse leaves early with the failure, so only a purchase that was
        // found reaches verification.
        val purchase = purchaseResult.getOrElse { error -> return Result.failure(error) }
        return verifyPurchaseAndGetPurchaseToken(purchase)
    }

    /**
     * Turns each one-time item into a flow of itself; checkLimitedShopItems then combines these
     * flows into one list.
     */
    private fun checkTimerAndStartIfNeed(
        limitedShopItems: List<LimitedShopItem>,
        shopItem: ShopPurchase.OneTimePurchase,
    ): Flow<ShopPurchase.OneTimePurchase> =
        when (val label = shopItem.label) {
            is ShopItemLabel.Timed.Active -> {
                // Whether or not the product has a limited-item record, the active timed item is
                // emitted once, unchanged.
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
            // Items with untimed labels pass through as a single-value flow.
            NoShopItemLabel, DefaultShopItemLabel, is ShopItemLabel.Regular, is ShopItemLabel.Limited -> flowOf(shopItem)
        }

    /**
     * Each stage ends in distinctUntilChanged. An upstream emission that yields the same list as
     * before therefore does not run the later stages or reach the screen.
     */
    private fun prepareShopItems(config: ShopConfig): Flow<Map<ShopItemConfigSection, List<ShopPurchase>>> {
        // transformLatest cancels a store query that is still running when the connection status
        // changes, so a late product list from an old connection is never emitted.
        val shopItemsFlow = billingRepository.connectionStatusFlow
            .transformLatest { connectionStatus ->
                emitAll(
                    when (connectionStatus) {
                        BillingConnectionStatus.Connected -> prepareShopItemsWhenBillingConnected(config)
                        BillingConnectionStatus.Connecting -> prepareShopItemsWhenBillingConnecting(config)
                        BillingConnectionStatus.Disconnected -> prepareShopItemsWhenBillingDisconnected(config)
                    },
                )
            }
            .distinctUntilChanged()
        // Product ids in this set hide the matching one-time items. Consumable packs stay listed
        // even if their id is in the set.
        val purchasedProductIdsFlow = appSettingsRepository.updates
            .map { appSettings -> appSettings.purchasedProductIds }
            .distinctUntilChanged()
        // The list is recomputed when any of the three flows emits. combine waits until each flow
        // has emitted once, so nothing is shown before the user benefits and the settings are
        // available.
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
        // These are the records that onShopItemsVisible writes for limited items; they are handed
        // to checkTimerAndStartIfNeed with each item list.
        val limitedShopItemsFlow = statisticsRepository.updatesFlow
            .map { statistics -> statistics.limitedShopItems }
            .distinctUntilChanged()
        // groupBy keeps the sections in the order their first item appears, and the items in list
        // order. loadShop flattens them back into that display order.
        return combine(availableShopItemsFlow, limitedShopItemsFlow) { shopItems, limitedShopItems ->
            shopItems to limitedShopItems
        }
            .transformLatest { (shopItems, limitedShopItems) ->
                emitAll(checkLimitedShopItems(shopItems, limitedShopItems))
            }
            .distinctUntilChanged()
            .map { shopItems -> shopItems.groupBy { it.section } }
    }

    /**
     * Queries the store once for each connected status. A failed query becomes an empty product
     * list, so every item is shown as unavailable instead of the flow failing.
     */
    private fun prepareShopItemsWhenBillingConnected(config: ShopConfig): Flow<List<ShopPurchase>> = flow {
        val products = billingRepository.loadInApps(config.items.map { it.productId }).getOrNull().orEmpty()
        emit(
            config.items.map { item ->
                val product = products.find { it.productId == item.productId }
                // An item whose product id the store did not return stays in the list as
                // unavailable. A found item carries its product and its discount.
                val state = if (product != null) {
                    ShopItemState.Available(product, toDiscount(item.discount, product))
                } else {
                    UnavailableShopItemState
                }
                toShopItem(item, state)
            },
        )
    }

    /**
     * While billing connects, the items appear at once but unavailable, so the screen can draw
     * them before the store products arrive.
     */
    private fun prepareShopItemsWhenBillingConnecting(config: ShopConfig): Flow<List<ShopPurchase>> =
        flowOf(config.items.map { toShopItem(it, UnavailableShopItemState) })

    /**
     * Gives the same output as the connecting case. A later Connected status replaces it through
     * transformLatest in prepareShopItems.
     */
    private fun prepareShopItemsWhenBillingDisconnected(config: ShopConfig): Flow<List<ShopPurchase>> =
        flowOf(config.items.map { toShopItem(it, UnavailableShopItemState) })

    /**
     * Keeps the discount percentage next to the price from getFullPrice, which is the store price
     * scaled back up by that percentage.
     */
    private fun toDiscount(discount: ShopItemConfigDiscount, product: BillingProduct.InApp): ShopItemDiscount =
        when (discount) {
            ShopItemConfigDiscount.None -> NoShopItemDiscount
            is ShopItemConfigDiscount.Value -> ShopItemDiscount.Value(
                discount.value,
                priceCalculator.getFullPrice(product, discount).price,
            )
        }

    /**
     * Maps each config kind to its purchase type, copying section, product id, price and reward
     * and setting the given state. The four offer kinds also get a label; the two pack kinds get a
     * pack type and no label.
     */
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
                            // A lifetime timer overrides the config label: the item gets an active
                            // timed label carrying the timer's duration.
                            val duration = value.timer.value.milliseconds

                            ShopItemLabel.Timed.Active(duration = duration)
                        }
                        ShopItemConfigTimer.None -> {
                            // Without a timer, mapLabel maps the config label to NoShopItemLabel
                            // or a Regular label.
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
                // Pack items are consumable purchases with no label, so checkLimitedShopItems
                // passes them through without calling checkTimerAndStartIfNeed.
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

    /**
     * Starts the store purchase and turns its result into a PurchaseOutcome. Store errors other
     * than AlreadyOwned come back as a successful Cancel outcome, not as a failure.
     */
    private suspend fun processPurchase(
        purchase: ShopPurchase,
        product: BillingProduct.InApp,
        trigger: InAppTrigger
    ): Result<PurchaseOutcome> {
        // The reward is taken from the shop item, so handlePurchase can record it before any store
        // token is fetched.
        val activePurchase = ActivePurchase(product.productId, purchase.reward)
        // The analytics item type, item id and trigger are passed to the repository as raw
        // strings.
        return when (val result = billingRepository.purchaseInApp(
            inApp = product,
            itemType = purchase.toAnalyticsItemType().value,
            itemId = purchase.productId,
            trigger = trigger.toAnalytics().rawValue,
        )) {
            is ResultWrapper.Success -> handlePurchase(purchase, activePurchase, verifyPurchaseCallback(result.data))
            is ResultWrapper.Error ->
                when (result.error) {
                    // When the store says the product is already owned, the owned purchase is
                    // looked up by product id. It then goes through the same verify, consume and
                    // grant steps as a new purchase.
                    BillingPurchaseError.AlreadyOwned -> handlePurchase(purchase, activePurchase, alreadyOwnedCallback(product))
                    is BillingPurchaseError.General,
                    BillingPurchaseError.InvalidState,
                    BillingPurchaseError.Unavailable -> {
                        // Asks for a billing reconnect so the next attempt has a fresh connection.
                        // The caller sees the same Cancel outcome as when the user cancels.
                        billingRepository.reconnectBilling()
                        Result.success(PurchaseOutcome.Cancel)
                    }

                    BillingPurchaseError.UserCanceled -> Result.success(PurchaseOutcome.Cancel)
                }
        }
    }

    /**
     * Returns the purchase's token only when verification and acknowledgement succeed; a failed
     * check passes its error on unchanged.
     */
    private suspend fun verifyPurchase(purchase: BillingPurchase): Result<String> {
        return billingRepository.verifyAndAcknowledgePurchase(purchase)
            .map { purchase.purchaseToken }
    }

    private suspend fun consumeProduct(
        productId: String,
        purchaseToken: String
    ): Result<Unit> {
        // Non-consumable: no_ads, vip_offer — remain permanently bought
        val isNonConsumable = productId.contains("no_ads") ||
                              productId.contains("vip_offer")
        // Because these products are never consumed, the store keeps reporting them as owned, and
        // restorePurchase can find them among the active store purchases.
        if (isNonConsumable) {
            return Result.success(Unit)
        }

        // mapUnit drops the consume result's value; the caller only needs to know success or
        // failure.
        return billingRepository.consumeInApp(purchaseToken).mapUnit()
    }

    /**
     * Runs the steps of a paid purchase while the main activity's loading indicator is shown. The
     * active purchase is stored before any store step, so a reward not yet granted stays recorded,
     * and restorePurchase's second pass grants such leftover records. fetchToken either verifies a
     * fresh purchase or looks up an already owned one.
     */
    private suspend fun handlePurchase(
        shopPurchase: ShopPurchase,
        activePurchase: ActivePurchase,
        fetchToken: suspend () -> Result<String>
    ): Result<PurchaseOutcome> {
        mainActivityLoadingIndicatorInteractor.setLoadingVisible(true)

        // Each step runs only if the previous one succeeded; the first failure is passed through
        val result = activePurchaseRepository.insert(activePurchase)
            .fold(onSuccess = { fetchToken() }, onFailure = { Result.failure(it) })
            .fold(
                onSuccess = { purchaseToken -> consumeProduct(shopPurchase.productId, purchaseToken) },
                onFailure = { Result.failure(it) }
            )
            .fold(onSuccess = { processPurchase(activePurchase) }, onFailure = { Result.failure(it) })
            .map { PurchaseOutcome.Paid }

        mainActivityLoadingIndicatorInteractor.setLoadingVisible(false)

        return result
    }

    /**
     * Chooses the inventory change that matches the reward type and returns its result. Callers
     * turn a failure into an exception or a failed Result.
     */
    private suspend fun applyReward(reward: ShopItemConfigReward) = when (reward) {
        is ShopItemConfigReward.Buckets ->
            inventoryInteractor.incrementBucketsCount(reward.value.value)

        is ShopItemConfigReward.Magnifiers ->
            inventoryInteractor.incrementHintCount(reward.value.value)

        is ShopItemConfigReward.BucketsAndMagnifiers -> {
            // A bundle flagged as no-ads also disables inter and banner in the same inventory
            // call.
            if (reward.isNoAds) {
                inventoryInteractor.incrementBucketsAndHintsCountWithInterAndBannerDisabled(
                    byBuckets = reward.buckets.value,
                    byHints = reward.magnifiers.value,
                )
            } else {
                inventoryInteractor.incrementBucketsAndHintsCount(
                    byBuckets = reward.buckets.value,
                    byHints = reward.magnifiers.value,
                )
            }
        }

        // A VIP reward only switches the VIP flag; it adds no buckets or magnifiers.
        ShopItemConfigReward.Vip ->
            inventoryInteractor.setVipActivated()
    }

    /**
     * Runs the reward transaction on the computation dispatcher, whichever dispatcher the caller
     * is on.
     */
    private suspend fun processPurchase(purchase: ActivePurchase): Result<Unit> =
        withContext(dispatchers.computation) {
            processPurchaseInBackground(purchase)
        }

    /**
     * Call once after construction. It starts both collectors, which run for the life of
     * coroutineScope; a second call starts a second pair.
     */
    override fun init() {
        coroutineScope.launch(dispatchers.computation, block = loadShopConfigBlock)
        coroutineScope.launch(dispatchers.computation, block = observeStatisticsBlock)
    }

    /**
     * Records the first time each item with a Limited label was shown, using dateTimeProvider's
     * current time. Items already in the statistics keep their earlier time.
     */
    override suspend fun onShopItemsVisible(shopItems: List<ShopPurchase>) {
        val newLimitedItems = shopItems.mapNotNull { purchase ->
            when (purchase) {
                is ShopPurchase.OneTimePurchase -> when (purchase.label) {
                    is ShopItemLabel.Limited -> LimitedShopItem(purchase.productId, dateTimeProvider.currentTime)
                    LabelNone, is ShopItemLabel.Timed, LabelUnset, is ShopItemLabel.Regular -> null
                }
                is ShopPurchase.ConsumablePurchase -> null
            }
        }
        // Returns without touching the statistics when no visible item has a Limited label.
        if (newLimitedItems.isEmpty()) return
        val cachedItems = statisticsRepository.getCurrentCached().limitedShopItems
        // Compares by product id only, so a later showing of the same product adds nothing.
        val toAdd = newLimitedItems.filter { new -> cachedItems.none { it.productId == new.productId } }
        if (toAdd.isNotEmpty()) {
            statisticsRepository.addLimitedShopItems(toAdd)
        }
    }

    /**
     * Only an item whose price state holds a store product can be bought. An item whose price is
     * still loading or unknown gets failureResult without the store being contacted.
     */
    override suspend fun purchaseInApp(shopItem: ShopPurchase, trigger: InAppTrigger): Result<PurchaseOutcome> {
        val purchaseResult = when (val priceState = shopItem.priceState) {
            is PriceState.Priced -> processPurchase(shopItem, priceState.product, trigger)
            is PriceLoading, PriceUnknown -> failureResult("Product not loaded")
        }

        // Paid and Cancel outcomes are both success results, so either one reaches the purchase
        // flows; only a failed Result skips them.
        if (purchaseResult.isSuccess) {
            // The replay flow is emitted first because it does not wait for a collector, while the
            // plain flow may suspend until its collectors have received the item.
            onItemPurchaseReplayFlow.emit(shopItem)
            onItemPurchaseFlow.emit(shopItem)
        }
        return purchaseResult
    }

    /**
     * Only asks the game config interactor to load again. loadShopConfigBlock picks up the new
     * state through gameConfigStateFlow.
     */
    override suspend fun reloadShopConfig() {
        gameConfigInteractor.loadGameConfig()
    }

    /**
     * Works in two passes: first over the purchases the store reports as active, then over the
     * active purchase records still in the repository. Any failure along the way ends as
     * RestoreResult.Error.
     */
    override suspend fun restorePurchase(): RestoreResult {
        // The inventory is read once, so the VIP and ads checks below use its state from the start
        // of the restore.
        val inventory = inventoryInteractor.inventoryFlow.first()
        // Nothing is attempted if the pending records cannot be read.
        val activePurchases = activePurchaseRepository.getAll().getOrNull()
            ?: return RestoreResult.Error
        // A result is built for each store purchase. getOrThrow makes the first failure abort the
        // whole list, and the catch below turns it into a failed Result. A single Restored among
        // the results makes this pass Restored.
        val inAppResult = billingRepository.loadActiveInAppsPurchases().fold(
            onSuccess = { purchases ->
                val results = try {
                    Result.success(
                        purchases.mapIndexed { _, purchase ->
                            when {
                                // A VIP product is only processed while VIP is off, and it is
                                // never consumed here. With a pending record its reward is granted
                                // through processPurchase; otherwise the VIP flag is set directly.
                                purchase.productId.contains("vip_offer") ->
                                    if (!inventory.isVipActivated) {
                                        verifyPurchase(purchase).fold(
                                            onSuccess = { _ ->
                                                val activePurchase = activePurchases.find { it.productId == purchase.productId }
                                                if (activePurchase != null) {
                                                    processPurchase(activePurchase)
                                                } else {
                                                    inventoryInteractor.setVipActivated()
                                                }
                                            },
                                            onFailure = { Result.failure(it) }
                                        ).map { RestoreResult.Restored }
                                    } else {
                                        Result.success(RestoreResult.NothingToRestore)
                                    }
                                // The no-ads product follows the same rules, checked against ads
                                // still being enabled.
                                purchase.productId.contains("no_ads") ->
                                    if (inventory.isInterAndBannerEnabled) {
                                        verifyPurchase(purchase).fold(
                                            onSuccess = { _ ->
                                                val activePurchase = activePurchases.find { it.productId == purchase.productId }
                                                if (activePurchase != null) {
                                                    processPurchase(activePurchase)
                                                } else {
                                                    inventoryInteractor.setInterAndBannerDisabled()
                                                }
                                            },
                                            onFailure = { Result.failure(it) }
                                        ).map { RestoreResult.Restored }
                                    } else {
                                        Result.success(RestoreResult.NothingToRestore)
                                    }
                                else -> {
                                    // Any other product is consumed after verification. Its reward
                                    // comes from the pending record when one exists.
                                    val activePurchase = activePurchases.find { it.productId == purchase.productId }
                                    if (activePurchase != null) {
                                        verifyPurchase(purchase).fold(
                                            onSuccess = { token -> consumeProduct(purchase.productId, token) },
                                            onFailure = { Result.failure(it) }
                                        ).fold(
                                            onSuccess = { _ -> processPurchase(activePurchase) },
                                            onFailure = { Result.failure(it) }
                                        ).map { RestoreResult.Restored }
                                    } else {
                                        // Without a record, the reward is read from the game
                                        // config, using the first state that gameConfigStateFlow
                                        // gives.
                                        val gameConfig = gameConfigInteractor.gameConfigStateFlow
                                            .transformLatest { emit(it) }
                                            .first()
                                        // The shopConfig extension gives null for missing or
                                        // uninitialized configs, which leads to the logged
                                        // NothingToRestore branch.
                                        val shopItemConfig = gameConfig?.shopConfig?.items
                                            ?.find { it.productId == purchase.productId }
                                        if (shopItemConfig != null) {
                                            verifyPurchase(purchase).fold(
                                                onSuccess = { token -> consumeProduct(purchase.productId, token) },
                                                onFailure = { Result.failure(it) }
                                            ).fold(
                                                onSuccess = { _ -> applyReward(shopItemConfig.reward) },
                                                onFailure = { Result.failure(it) }
                                            ).map { RestoreResult.Restored }
                                        } else {
                                            Logger.log(purchase.productId)
                                            Logger.nonFatal(Exception("Cannot find inApp"))
                                            Result.success(RestoreResult.NothingToRestore)
                                        }
                                    }
                                }
                            }.getOrThrow()
                        }
                    )
                } catch (e: Throwable) {
                    checkAndThrowCancellation(e)
                    Result.failure(e)
                }
                results.map { restoreResults ->
                    restoreResults.firstOrNull { it == RestoreResult.Restored }
                        ?: RestoreResult.NothingToRestore
                }
            },
            onFailure = { Result.failure(it) }
        )
        // The second pass reads the records again, because the first pass removes each record it
        // processes, and grants every record still left.
        return inAppResult.fold(
            onSuccess = { restoreResult ->
                activePurchaseRepository.getAll().fold(
                    onSuccess = { purchases ->
                        try {
                            // As in the first pass, one failed grant turns the whole restore into
                            // Error through getOrDefault below.
                            Result.success(
                                purchases.mapIndexed { _, activePurchase ->
                                    processPurchase(activePurchase).map { RestoreResult.Restored }.getOrThrow()
                                }
                            )
                        } catch (e: Throwable) {
                            checkAndThrowCancellation(e)
                            Result.failure(e)
                        }
                    },
                    onFailure = { Result.failure(it) }
                ).map { restoreResults ->
                    // Active purchases only decide the outcome when the store had nothing to restore
                    when (restoreResult) {
                        RestoreResult.Restored, RestoreResult.Error -> restoreResult
                        RestoreResult.NothingToRestore ->
                            restoreResults.firstOrNull { it == RestoreResult.Restored }
                                ?: RestoreResult.NothingToRestore
                    }
                }
            },
            onFailure = { Result.failure(it) }
        ).getOrDefault(RestoreResult.Error)
    }

    /**
     * A cold flow, so each collector gets its own initial Loading result followed by later
     * results. While shopStateFlow holds LoadingState, nothing more is emitted.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun loadShop(source: ShopSource): Flow<ShopFragmentInteractor.ShopLoadResult> = flow {
        // The shop tab is a root screen: only the shop opened over a game shows a back button.
        fun toolbar(inventory: Inventory) =
            ShopToolbar(inventory.bucketsCount.value, inventory.hintsCount.value, source != ShopSource.Shop)
        // The screen starts loading once; then the items or an error follow.
        emit(ShopFragmentInteractor.ShopLoadResult.Loading(toolbar(inventoryInteractor.inventoryFlow.first())))
        // flatMapLatest restarts the item pipeline whenever the shop state or the inventory
        // changes, which keeps the toolbar counts current. Items are the sections flattened in
        // grouping order, with no scroll target.
        emitAll(
            combine(shopStateFlow, inventoryInteractor.inventoryFlow) { state, inventory -> state to toolbar(inventory) }
                .flatMapLatest { (state, toolbar) ->
                    when (state) {
                        is LoadState.Loaded -> prepareShopItems(state.shopConfig).map { sections ->
                            ShopFragmentInteractor.ShopLoadResult.Loaded(
                                toolbar = toolbar,
                                items = sections.values.flatten().map { ShopItem.Purchase(it) },
                                scrollToPosition = null,
                            )
                        }
                        is LoadState.Error -> flowOf(ShopFragmentInteractor.ShopLoadResult.LoadError.General(toolbar))
                        else -> emptyFlow()
                    }
                }
        )
    }

    /**
     * Set at construction from shopStateFlow, which is declared earlier and so already set.
     * Loading and Error states are filtered out, so the last item map stays in place until a new
     * config loads.
     */
    override val shopItemsFlow: Flow<Map<ShopItemConfigSection, List<ShopPurchase>>> =
        shopStateFlow.filterIsInstance<LoadState.Loaded>()
            .flatMapLatest { loaded -> prepareShopItems(loaded.shopConfig) }

    // Publishes the shop part of the game config; loads the config first if nothing loaded it yet.
    private val loadShopConfigBlock: suspend CoroutineScope.() -> Unit = {
        if (gameConfigInteractor.gameConfigStateFlow.value == ConfigState.Uninitialized) {
            // Loading only from Uninitialized avoids a second load when a load has already
            // started. The collector below then sees every later state.
            gameConfigInteractor.loadGameConfig()
        }
        gameConfigInteractor.gameConfigStateFlow.collect { configState ->
            val shopConfig = configState.shopConfig
            // A cached state without a cached config maps back to LoadingState, like any other
            // state that has no shop config.
            shopStateFlow.value = when {
                shopConfig != null -> LoadState.Loaded(shopConfig)
                configState is ConfigState.MissingConfigState -> LoadState.Error(configState.throwable)
                else -> LoadingState
            }
        }
    }

    // A starter pack bought once is marked in the app settings, so it is not offered again.
    private val observeStatisticsBlock: suspend CoroutineScope.() -> Unit = {
        onItemPurchaseReplayFlow.collect { purchase ->
            if (purchase is ShopPurchase.OneTimePurchase.StarterPackPurchase) {
                appSettingsRepository.setStartedPackPurchased()
            }
        }
    }

    /**
     * Only the cached, loaded and fetched states carry a config, and the cached one may itself be
     * null.
     */
    private val ConfigState.shopConfig: ShopConfig?
        get() = when (this) {
            is ConfigState.CachedConfigState -> cachedGameConfig?.shopConfig
            is ConfigState.LoadedConfigState -> gameConfig.shopConfig
            is ConfigState.FetchedConfigState -> gameConfig.shopConfig
            is ConfigState.MissingConfigState, ConfigState.Uninitialized -> null
        }

    /**
     * BestValue and Bonus both become Regular labels that wrap the config label; None maps to no
     * label.
     */
    private fun mapLabel(label: ShopItemConfigLabel): ShopItemLabel = when (label) {
        ShopItemConfigLabel.None -> NoShopItemLabel
        ShopItemConfigLabel.BestValue, is ShopItemConfigLabel.Bonus -> ShopItemLabel.Regular(label)
    }

    // Items whose timer ran out are dropped; the others pass through checkTimerAndStartIfNeed.
    private fun checkLimitedShopItems(
        shopItems: List<ShopPurchase>,
        limitedShopItems: List<LimitedShopItem>,
    ): Flow<List<ShopPurchase>> {
        // Removing inactive timed items here keeps the throwing Inactive branch of
        // checkTimerAndStartIfNeed out of reach.
        val itemFlows = shopItems
            .filterNot { it is ShopPurchase.OneTimePurchase && it.label == ShopItemLabel.Timed.Inactive }
            .map { item ->
                if (item is ShopPurchase.OneTimePurchase) checkTimerAndStartIfNeed(limitedShopItems, item) else flowOf(item)
            }
        // combine over an empty list of flows emits nothing, so an empty shop is sent as one empty
        // list to make sure downstream still receives it.
        return if (itemFlows.isEmpty()) flowOf(emptyList()) else combine(itemFlows) { it.toList() }
    }

    /**
     * Both token lookups end here, so a fresh purchase and an already owned one are verified the
     * same way.
     */
    private suspend fun verifyPurchaseAndGetPurchaseToken(purchase: BillingPurchase): Result<String> =
        verifyPurchase(purchase)

    /**
     * Delays verifying a fresh purchase until handlePurchase has stored the active purchase.
     */
    private fun verifyPurchaseCallback(purchase: BillingPurchase): suspend () -> Result<String> =
        { verifyPurchaseAndGetPurchaseToken(purchase) }

    /**
     * For AlreadyOwned there is no purchase object yet, so the callback first finds it in the
     * store by product id.
     */
    private fun alreadyOwnedCallback(product: BillingProduct.InApp): suspend () -> Result<String> =
        { verifyPurchaseAndGetPurchaseToken(product.productId) }

    // Grants the reward and drops the active purchase in one transaction.
    private suspend fun processPurchaseInBackground(purchase: ActivePurchase): Result<Unit> =
        transactionExecutor.execute {
            // getOrThrow turns a failed Result into an exception inside the executed block, so the
            // record is not removed after a failed grant.
            applyReward(purchase.reward).getOrThrow()
            activePurchaseRepository.remove(purchase).getOrThrow()
        }

    /**
     * Works out a pre-discount price label in the store's own price format, and falls back to
     * simpler formats when that format cannot be rebuilt.
     */
    private class PriceFormatter {

        companion object {
            /**
             * Cuts the string to the span from its first digit to its last, e.g. "$1,234.56 USD"
             * gives "1,234.56". With no digit both indices are -1 and substring throws;
             * getFullPrice catches that.
             */
            fun trimToDigits(s: String): String {
                return s.substring(
                    s.indexOfFirst { char -> char.isDigit() },
                    s.indexOfLast { char -> char.isDigit() } + 1
                )
            }

            // Returns the last non-digit character of the string, or the default
            // separator when the string is zero or holds only digits.
            fun findSeparator(
                s: String,
                defaultSeparator: Char,
            ): Char {
                // The return inside runCatching leaves findSeparator itself for a zero value,
                // while a parse failure or a nonzero value falls through. E.g. "000" and "1234"
                // both give the default, and "1.234" gives '.'.
                runCatching {
                    if (s.toInt() == 0) {
                        return defaultSeparator
                    } else {
                        return@runCatching
                    }
                }
                return s
                    .indexOfLast { char -> !char.isDigit() }
                    .takeIf { index -> index != -1 }
                    ?.let { index -> s[index] }
                    ?: defaultSeparator
            }

            // Builds a format whose pattern and separators follow the store's price string.
            fun createPriceFormat(priceInfo: PriceInfo): DecimalFormat {
                val price = priceInfo
                val currencyCode = priceInfo.currencyCode
                val originalPrice = price.price
                // Converts micros to units, e.g. 1234560000 becomes 1234.56. The decimal text of
                // this value tells below whether the price has a fractional part.
                val priceMicroAmount = price.priceMicroAmount / 1_000_000.0
                val createDecimalFormat: () -> DecimalFormat = {
                    DecimalFormat().apply {
                        setCurrency(Currency.getInstance(currencyCode))
                    }
                }
                // The default separators come from a DecimalFormat for the default locale and stay
                // in use unless the store string shows others.
                val dfs = createDecimalFormat()
                    .decimalFormatSymbols
                var groupingSeparator = dfs.groupingSeparator
                var fractionSeparator = dfs.decimalSeparator
                var _fractionPartLength = 0
                val trimmed = trimToDigits(originalPrice)
                // Turns digits into # and keeps the separators, e.g. "1.234,56" gives "#.###,##".
                // The separators are rewritten below, and the result becomes the pattern.
                val digitsPrice = StringBuilder().apply {
                    trimmed
                        .forEach { char ->
                            if (char.isDigit()) append('#')
                            else append(char)
                        }
                }
                // Splitting the decimal text gives e.g. ["1234", "56"] for 1234.56 and ["1234",
                // "0"] for a whole 1234.0.
                val fractionPart = priceMicroAmount
                    .toString()
                    .split('.')

                if (fractionPart.size > 1) {
                    // A nonzero fraction means the last non-digit in the store string is the
                    // decimal separator, and the digits after it give the fraction length. For
                    // "1.234,56" that is ',' at index 5 with two digits, and the pattern becomes
                    // "#.###.##", since DecimalFormat patterns always use '.' as the decimal
                    // point.
                    if (fractionPart[1].toInt() > 0) {
                        val i = trimmed
                            .indexOfLast { char -> !char.isDigit() }
                        
                        fractionSeparator = trimmed[i]
                        
                        val substring = trimmed.substring(i + 1, trimmed.length)
                        
                        _fractionPartLength = substring.length
                        
                        if (fractionSeparator != '.') {
                            digitsPrice.replace(i, i + 1, ".")
                        } else {
                            fractionSeparator = '.'
                        }
                    } else {
                        // A whole amount may still be shown with decimals. Only a tail of one or
                        // two zeros after the last non-digit, as in "10.00", is taken as the
                        // fraction; "1,234" has the tail 234 and is left alone.
                        val i = trimmed
                            .indexOfLast { char -> !char.isDigit() }
                        
                        if (i != -1) {
                            val substring = trimmed.substring(i + 1)
                            val parsed = runCatching { substring.toInt() }.getOrNull()
                            
                            if (parsed == 0 && substring.length <= 2) {
                                digitsPrice.replace(i, i + 1, ".")
                                
                                _fractionPartLength = substring.length
                                fractionSeparator = trimmed[i]
                            }
                        }
                    }
                }
                
                // Splitting by the chosen decimal separator shows whether a fraction follows:
                // "1.234,56" split by ',' gives two pieces, while "1,234" split by a default '.'
                // gives one.
                val split = trimmed
                    .split(fractionSeparator)
                
                // With one piece, the whole string is the integer part. Its non-digits become ','
                // in the pattern, the grouping mark of DecimalFormat patterns, and its last
                // non-digit becomes the grouping separator.
                if (split.size == 1) {
                    val integerPart = split.first()
                    // A zero integer part such as "0" keeps the default grouping separator and
                    // pattern. A string that does not parse, such as "1,234", counts as nonzero.
                    val isZero = runCatching { integerPart.toInt() == 0 }.getOrDefault(false)
                    if (!isZero) {
                        val integerTrimmed = integerPart
                        integerTrimmed.forEach { char ->
                            if (!char.isDigit()) {
                                
                                val index = integerTrimmed.indexOf(char)
                                if (index != -1) {
                                    digitsPrice.replace(
                                        index,
                                        index + 1,
                                        ","
                                    )
                                }
                            }
                        }
                        
                        groupingSeparator = findSeparator(
                            integerPart,
                            groupingSeparator
                        )
                    }
                } else if (split.size > 1) {
                    // Keeps the pieces before the first one that equals the last piece, which is
                    // normally just the integer part.
                    val integerPart = split
                        .takeWhile { it != split.last() }
                    
                    // For "1.234,56" the integer part is "1.234": the '.' at index 1 becomes ','
                    // in the pattern, giving "#,###.##", and '.' becomes the grouping separator.
                    if (integerPart.size == 1) {
                        val string = integerPart.first()
                        val isZero = runCatching { string.toInt() == 0 }.getOrDefault(false)
                        if (!isZero) {
                            val toTrim = integerPart[0]
                            toTrim.forEach { char ->
                                if (!char.isDigit()) {
                                    
                                    val index = toTrim
                                        .indexOf(char)
                                    if (index != -1) {
                                        digitsPrice.replace(
                                            index,
                                            index + 1,
                                            ","
                                        )
                                    }
                                }
                            }
                            
                            groupingSeparator = findSeparator(
                                integerPart[0],
                                groupingSeparator
                            )
                        }
                    } else if (integerPart.size > 1) {
                        // More than one integer piece means the decimal separator also appears
                        // inside the integer part, so it is used for grouping as well.
                        groupingSeparator = fractionSeparator
                    }
                }
                
                // The last pattern characters, as many as the fraction length, become 0 to force
                // that many decimals, e.g. "#,###.##" becomes "#,###.00".
                if (_fractionPartLength > 0) for (position in 1.._fractionPartLength) {
                    val index = digitsPrice.length - position
                    val nextIndex = index + 1
                    digitsPrice.replace(
                        index,
                        nextIndex,
                        "0"
                    )
                }
                
                // The pattern keeps '.' and ',' while the symbols set the real separators. So
                // "#,###.00" with ',' as the decimal separator and '.' for grouping formats
                // 1234.56 as "1.234,56", and the trailing 0s fix the number of decimals.
                return DecimalFormat().apply {
                    val decimalFormatSymbols = DecimalFormatSymbols().apply {
                        setDecimalSeparator(fractionSeparator)
                        setGroupingSeparator(groupingSeparator)
                    }
                    
                    minimumFractionDigits = _fractionPartLength
                    maximumFractionDigits = _fractionPartLength
                    
                    isGroupingUsed = true
                    
                    setDecimalFormatSymbols(decimalFormatSymbols)
                    
                    applyPattern(digitsPrice.toString())
                }
            }
        }

        /**
         * Returns the price before the discount, in the store's own format when possible. E.g.
         * 4.99 at 50 percent gives a multiplier of 0.5 and a full price of 9.98, so "$4.99"
         * becomes "$9.98".
         */
        fun getFullPrice(
            product: BillingProduct.InApp,
            discount: ShopItemConfigDiscount.Value,
        ): FullPrice {
            val productPrice = PriceInfo(
                price = product.price,
                priceMicroAmount = product.priceMicroAmount,
                currencyCode = product.currencyCode
            )
            val originalPriceFromAmount = productPrice
                .priceMicroAmount / 1_000_000.0
            // A 20 percent discount gives 0.8, and dividing by it scales the sale price back up:
            // 8.00 becomes 10.00.
            val discountMultiplier = 1 - (discount.value / 100f)
            val discountedPrice = originalPriceFromAmount / discountMultiplier
            
            // Any exception while building or using the format, such as a fraction that does not
            // parse or a price with no digit, becomes a failure Result and leads to the fallbacks.
            val templateResult: Result<FullPrice> = try {
                val trimmedPrice = trimToDigits(productPrice.price)
                val formatter = createPriceFormat(productPrice)
                val directFormatPrice = formatter
                    .format(originalPriceFromAmount)
                // The rebuilt format is only used if it parses the store's digits back to the
                // store amount and also prints that amount exactly as the store did; otherwise the
                // template path fails.
                if (formatter.parse(trimmedPrice).toFloat() == originalPriceFromAmount.toFloat() &&
                    directFormatPrice == trimmedPrice
                ) {
                    val discountedFormatPrice = formatter
                        .format(discountedPrice)
                    // Only the digit span is replaced, so the currency symbol and spacing of the
                    // store string stay as they were.
                    val resultPrice = productPrice.price
                        .replace(trimmedPrice, discountedFormatPrice)
                    
                    Result.success(
                        FullPrice(
                            priceMicroAmount = (discountedPrice * 1_000_000).toLong(),
                            price = resultPrice
                        )
                    )
                } else {
                    Result.failure(Exception("Cannot create price formatter"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
            
            // The first fallback is a default-locale DecimalFormat with the product's currency,
            // whose output loses the store string's layout. It fails if Currency.getInstance does
            // not know the currency code.
            return templateResult.getOrElse { templateError ->
                Logger.log("price = ${productPrice.price}")
                Logger.nonFatal(Exception("Cannot find price formatter: template price", templateError))
                
                val currencyResult: Result<FullPrice> = try {
                    val formatter = DecimalFormat().apply {
                        currency = Currency.getInstance(productPrice.currencyCode)
                    }
                    val discountedFormatPrice = formatter
                        .format(discountedPrice)
                    
                    Result.success(
                        FullPrice(
                            priceMicroAmount = (discountedPrice * 1_000_000).toLong(),
                            price = discountedFormatPrice
                        )
                    )
                } catch (e: Exception) {
                    Result.failure(e)
                }
                
                // The last fallback cannot fail: it uses the raw Double text, e.g. "9.98", with no
                // currency or grouping.
                currencyResult.getOrElse { currencyError ->
                    Logger.log("price = ${productPrice.price}, currencyCode = ${productPrice.currencyCode}")
                    Logger.nonFatal(Exception("Cannot count full price for template price", currencyError))
                    
                    FullPrice(
                        priceMicroAmount = (1_000_000 * discountedPrice).toLong(),
                        price = discountedPrice.toString()
                    )
                }
            }
        }
        
        /**
         * Holds the store's price text, its micros and its currency code; getFullPrice builds one
         * from the product on each call.
         */
        data class PriceInfo(
            var price: String,
            val priceMicroAmount: Long,
            val currencyCode: String,
        )

        /**
         * The pre-discount result: the price in micros and the label text.
         */
        data class FullPrice(
            val priceMicroAmount: Long,
            val price: String,
        )
    }

    /**
     * Only the loaded and error states are declared here. The initial LoadingState is also a
     * LoadState, since it serves as shopStateFlow's start value.
     */
    sealed class LoadState {
        data class Loaded(val shopConfig: ShopConfig): LoadState()
        data class Error(val throwable: Throwable): LoadState()
    }

    companion object
}
