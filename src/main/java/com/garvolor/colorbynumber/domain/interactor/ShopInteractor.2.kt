/*
 * Maps game-config shop item labels to the domain's shop item labels, inside a shop interactor
 * that receives analytics, dispatchers, billing, active purchase, inventory, user benefits and
 * loading indicator collaborators by injection.
 */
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
import com.garvolor.common.utils.mapUnit

/**
 * The Inject constructor supplies every collaborator, and the class keeps no other state.
 */
class ShopInteractor @Inject constructor(
    private val analytics: IAnalytics,
    private val dispatchers: IDispatchers,
    private val billingRepository: IBillingRepository,
    private val activePurchaseRepository: IActivePurchaseRepository,
    private val inventoryInteractor: IInventoryInteractor,
    private val settingsRepository: IUserBenefitsInteractor,
    private val loadingView: IMainActivityLoadingIndicatorInteractor,
) : IShopInteractor {

    /**
     * The when has no else branch, so a new ShopItemConfigLabel subtype stops this compiling until
     * it gets a mapping.
     */
    private fun ShopItemConfigLabel.toShopItemLabel(): ShopItemLabel = when (this) {
        ShopItemConfigLabel.BestValue    -> ShopItemLabel.BestValue
        is ShopItemConfigLabel.Bonus     -> ShopItemLabel.Bonus(value = value)
        ShopItemConfigLabel.None         -> ShopItemLabel.None
    }
}
