package com.garvolor.colorbynumber.domain.interactor.inventory

import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import kotlinx.coroutines.flow.SharedFlow

/**
 * The player's boosters (hints and buckets) and the purchase flags kept with them: read, change
 * and observe the inventory.
 */
interface IInventoryInteractor {

    /** The current inventory, replayed to each new collector. */
    val inventoryFlow: SharedFlow<Inventory>

    fun init()

    suspend fun getInventory(): Result<Inventory>

    suspend fun onTimeHintUsed(): Result<Unit>

    suspend fun incrementBucketsAndHintsCount(byBuckets: Int, byHints: Int): Result<Unit>

    suspend fun incrementBucketsAndHintsCountWithInterAndBannerDisabled(byBuckets: Int, byHints: Int): Result<Unit>

    suspend fun incrementBucketsCount(byBuckets: Int): Result<Unit>

    suspend fun incrementHintCount(byHints: Int): Result<Unit>

    suspend fun decrementHintsCount(): Result<Unit>

    suspend fun decrementBucketsCount(): Result<Unit>

    suspend fun clearSendBucketsAsRewarded(): Result<Unit>

    suspend fun clearSendHintsAsRewarded(): Result<Unit>

    suspend fun doBeforeSplashClosed(): Result<Unit>

    suspend fun setInterAndBannerDisabled(): Result<Unit>

    suspend fun setVipActivated(): Result<Unit>
}
