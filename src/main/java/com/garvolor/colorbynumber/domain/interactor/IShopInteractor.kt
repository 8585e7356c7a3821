package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.Flow
import com.garvolor.colorbynumber.domain.interactor.shop.ShopFragmentInteractor
import com.garvolor.colorbynumber.domain.model.ShopSource
import kotlinx.coroutines.flow.SharedFlow
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigSection
import kotlinx.coroutines.flow.StateFlow
import com.garvolor.colorbynumber.domain.model.billing.InAppTrigger
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.interactor.PurchaseOutcome

/**
 * The shop: loads the items, buys them and restores purchases.
 */
interface IShopInteractor {
    val shopStateFlow: StateFlow<*>

    val onItemPurchaseFlow: SharedFlow<ShopPurchase>

    /** The shop's items by section, with the store's prices once billing is connected. */
    val shopItemsFlow: Flow<Map<ShopItemConfigSection, List<ShopPurchase>>>

    fun init()

    /**
     * The shop as a screen opened from [source] shows it: loading, the items (with the store's
     * prices once billing is connected) or an error, each with the toolbar's buckets and hints.
     */
    fun loadShop(source: ShopSource): Flow<ShopFragmentInteractor.ShopLoadResult>

    suspend fun onShopItemsVisible(shopItems: List<ShopPurchase>)

    suspend fun purchaseInApp(shopItem: ShopPurchase, trigger: InAppTrigger): Result<PurchaseOutcome>

    suspend fun reloadShopConfig()

    suspend fun restorePurchase(): RestoreResult
}
