package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigLabel
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase
import core.IAnalytics
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import shop.PurchaseState
import util.mapUnit

class ShopInteractor @Inject constructor(
    private val analytics: IAnalytics,
    private val dispatchers: IDispatchers,
    private val billingRepository: IBillingRepository,
    private val activePurchaseRepository: IActivePurchaseRepository,
    private val inventoryInteractor: IInventoryInteractor,
    private val settingsRepository: IUserBenefitsInteractor,
    private val loadingView: IMainActivityLoadingIndicatorInteractor,
) : IShopInteractor {

    private fun ShopItemConfigLabel.toShopItemLabel(): ShopItemLabel = when (this) {
        ShopItemConfigLabel.BestValue    -> ShopItemLabel.BestValue
        is ShopItemConfigLabel.Bonus     -> ShopItemLabel.Bonus(value = value)
        ShopItemConfigLabel.None         -> ShopItemLabel.None
    }

    /**
     * Products whose id contains "no_ads" or "vip_offer" are never consumed, so they stay owned;
     * matching is by substring, so any id containing either text counts.
     */
    private suspend fun consumeProduct(
        productId: String,
        purchaseToken: String
    ): Result<Unit> {
        // Non-consumable: no_ads, vip_offer — remain permanently bought
        val isNonConsumable = productId.contains("no_ads") ||
                              productId.contains("vip_offer")
        if (isNonConsumable) {
            return Result.success(Unit)
        }

        // Every other product is consumed by its token so it can be bought again; a failed consume
        // fails the whole purchase.
        return billingRepository.consumeInApp(purchaseToken).mapUnit()
    }

    private suspend fun handlePurchase(
        shopPurchase: ShopPurchase,
        activePurchase: ActivePurchase,
        fetchToken: suspend () -> Result<String>
    ): Result<PurchaseState> {
        // The indicator is hidden again after the chain whether it succeeded or failed.
        loadingView.setLoadingVisible(true)

        // Each step runs only if the previous one succeeded; the first failure is passed through
        val result = activePurchaseRepository.insert(activePurchase)
            .fold(onSuccess = { fetchToken() }, onFailure = { Result.failure(it) })
            .fold(
                onSuccess = { purchaseToken -> consumeProduct(shopPurchase.productId, purchaseToken) },
                onFailure = { Result.failure(it) }
            )
            .fold(onSuccess = { processPurchase(activePurchase) }, onFailure = { Result.failure(it) })
            .map { PurchaseState.Paid }

        loadingView.setLoadingVisible(false)

        return result
    }

    private suspend fun applyReward(reward: ShopItemConfigReward) = when (reward) {
        is ShopItemConfigReward.Buckets ->
            inventoryInteractor.incrementBucketsCount(reward.value)

        is ShopItemConfigReward.Magnifiers ->
            inventoryInteractor.incrementHintCount(reward.value)

        is ShopItemConfigReward.BucketsAndMagnifiers -> {
            // The no-ads variant adds the same counts and also switches off interstitial and
            // banner ads.
            if (reward.isNoAds) {
                inventoryInteractor.incrementBucketsAndHintsCountWithInterAndBannerDisabled(
                    buckets = reward.buckets,
                    hints = reward.magnifiers,
                )
            } else {
                inventoryInteractor.incrementBucketsAndHintsCount(
                    buckets = reward.buckets,
                    hints = reward.magnifiers,
                )
            }
        }

        ShopItemConfigReward.Vip ->
            inventoryInteractor.setVipActivated()
    }

    /**
     * Runs on the computation dispatcher, off the caller's context; the result is passed through
     * unchanged.
     */
    private suspend fun processPurchase(purchase: ActivePurchase): Result<Unit> =
        withContext(dispatchers.computation) {
            processPurchaseInBackground(purchase)
        }
}
