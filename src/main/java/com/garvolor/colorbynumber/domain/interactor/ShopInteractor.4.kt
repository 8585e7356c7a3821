package com.garvolor.colorbynumber.domain.interactor

import analytics.Analytics
import com.garvolor.logger.Logger
import domain.IGameConfigInteractor
import domain.IShopInteractor
import domain.RestoreResult
import inventory.IInventoryInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import util.checkAndThrowCancellation

class ShopInteractor(
    private val analytics: Analytics,
    private val billingRepository: IBillingRepository,
    private val activePurchaseRepository: IActivePurchaseRepository,
    private val gameConfigInteractor: IGameConfigInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val statisticsRepository: IStatisticsRepository,
) : IShopInteractor {

    /**
     * Restores purchases in two passes: first the store's active in-app purchases, then every
     * stored active purchase. Returns Restored if anything was restored and NothingToRestore if
     * nothing was. Any failed read, billing load or single purchase gives Error and discards what
     * was already restored.
     */
    override suspend fun restorePurchase(): RestoreResult {
        // Inventory flags are read once here, so every purchase in the loop is checked against the
        // state from before the restore.
        val inventory = inventoryInteractor.inventoryFlow.first()
        val activePurchases = activePurchaseRepository.getAll().getOrNull()
            ?: return RestoreResult.Error
        val inAppResult = billingRepository.loadActiveInAppsPurchases().fold(
            onSuccess = { purchases ->
                val results = try {
                    // getOrThrow inside the loop stops at the first failed purchase, and the
                    // remaining purchases are not attempted.
                    Result.success(
                        purchases.mapIndexed { _, purchase ->
                            when {
                                // Product ids are matched by substring, and vip_offer is tested
                                // before no_ads, so an id containing both takes the VIP branch.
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
                                    // Other products are consumed after verification, and a
                                    // matching stored active purchase takes priority over the shop
                                    // config reward.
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
                                        // Only the current config value is taken, and a null
                                        // config behaves like an item missing from the shop.
                                        val gameConfig = gameConfigInteractor.gameConfigStateFlow
                                            .transformLatest { emit(it) }
                                            .first()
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
                                            // An unknown product is logged as non-fatal and
                                            // counted as nothing to restore rather than failing
                                            // the whole restore.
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
                    // Catching Throwable also catches coroutine cancellation, which is passed to
                    // checkAndThrowCancellation before anything is wrapped as a failure.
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
        // Second pass: every stored active purchase is processed again, including ones already
        // handled in the first pass. A failure here turns the result into Error even when the
        // first pass restored something.
        return inAppResult.fold(
            onSuccess = { restoreResult ->
                activePurchaseRepository.getAll().fold(
                    onSuccess = { purchases ->
                        try {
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

    companion object
}
