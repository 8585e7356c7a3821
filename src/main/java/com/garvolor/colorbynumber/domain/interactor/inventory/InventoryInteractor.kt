/*
 * Keeps the stored inventory (buckets, hints, ad and VIP flags) and its reward statistics in step
 * with the repositories. init must be called to start a collector that republishes each stored
 * inventory on inventoryFlow and switches ads off when the flags require it. Each changing call
 * reads the current inventory, writes back a copy with adjusted fields through runInTransaction,
 * and reports any failure as a logged failed Result instead of throwing. doBeforeSplashClosed
 * flips pending reward flags and then starts the VIP check looper.
 */
package com.garvolor.colorbynumber.domain.interactor.inventory

import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.db.IDatabaseTransaction
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garvolor.logger.logError
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class InventoryInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val inventoryRepository: IInventoryRepository,
    private val statisticsRepository: IStatisticsRepository,
    databaseTransaction: IDatabaseTransaction,
    private val transactionExecutor: ITransactionExecutor,
) : IInventoryInteractor {

    /**
     * Only the collector in init emits here. Its one replay slot is also its whole buffer, so an
     * emit can wait on a slow collector.
     */
    override val inventoryFlow = MutableSharedFlow<Inventory>(replay = 1)

    override fun init() {
        coroutineScope.launch(dispatchers.computation) {
            // The stored inventory and each later change (a purchase, a used or given booster). A
            // failed read emits nothing. With replay = 1, later collectors receive the last
            // emitted inventory. No ads or VIP bought (at this start or an earlier one) switches
            // the interstitials and banners off.
            inventoryRepository.getUpdates().collect { result ->
                result.onSuccess {
                    if (!it.isInterAndBannerEnabled || it.isVipActivated) remoteConfigRepository.disableIntersAndBannersOnTimeline()
                    inventoryFlow.emit(it)
                }
            }
        }
    }

    override suspend fun getInventory(): Result<Inventory> =
        inventoryRepository.getCurrent()

    override suspend fun onTimeHintUsed(): Result<Unit> =
        statisticsRepository.increaseTimeHintsUsedCount()

    /**
     * Counts are added with no bounds check, so a negative argument lowers them. For example, 3
     * buckets and 1 hint with byBuckets = 2 and byHints = 0 become 5 buckets and 1 hint.
     * getOrThrow makes a failed update escape the block, so runInTransaction returns it as a
     * failure.
     */
    override suspend fun incrementBucketsAndHintsCount(
        byBuckets: Int,
        byHints: Int,
    ): Result<Unit> = runInTransaction {
        updateInventory {
            it.copy(bucketsCount = it.bucketsCount + byBuckets, hintsCount = it.hintsCount + byHints)
        }.getOrThrow()
    }

    override suspend fun incrementBucketsAndHintsCountWithInterAndBannerDisabled(
        byBuckets: Int,
        byHints: Int,
    ): Result<Unit> = runInTransaction {
        // Ads are switched off before the stored flag is cleared. Storing the flag makes init
        // switch them off again on later starts.
        remoteConfigRepository.disableIntersAndBannersOnTimeline()
        updateInventory {
            it.copy(
                bucketsCount = it.bucketsCount + byBuckets,
                hintsCount = it.hintsCount + byHints,
                isInterAndBannerEnabled = false,
            )
        }.getOrThrow()
    }

    override suspend fun incrementBucketsCount(byBuckets: Int): Result<Unit> =
        runInTransaction {
            updateInventory { it.copy(bucketsCount = it.bucketsCount + byBuckets) }.getOrThrow()
        }

    override suspend fun incrementHintCount(byHints: Int): Result<Unit> =
        runInTransaction {
            updateInventory { it.copy(hintsCount = it.hintsCount + byHints) }.getOrThrow()
        }

    override suspend fun decrementHintsCount(): Result<Unit> =
        runInTransaction {
            // The reward flag is set only after the inventory write succeeds. A failure in either
            // step fails the whole call.
            updateInventory { it.copy(hintsCount = it.hintsCount.decrement()) }.getOrThrow()
            statisticsRepository.setHintsEventAsReward(true).getOrThrow()
        }

    override suspend fun decrementBucketsCount(): Result<Unit> =
        runInTransaction {
            updateInventory { it.copy(bucketsCount = it.bucketsCount.decrement()) }.getOrThrow()
            statisticsRepository.setBucketsEventAsReward(true).getOrThrow()
        }

    /**
     * This runs outside a transaction and returns the repository result unchanged.
     */
    override suspend fun clearSendBucketsAsRewarded(): Result<Unit> =
        statisticsRepository.setBucketsEventAsReward(false)

    override suspend fun clearSendHintsAsRewarded(): Result<Unit> =
        statisticsRepository.setHintsEventAsReward(false)

    override suspend fun doBeforeSplashClosed(): Result<Unit> = withContext(dispatchers.computation) {
        runCatching {
            // A failed read is logged and rethrown, so the call fails and the VIP looper is not
            // started.
            val inventory = getInventory()
                .onFailure { it.logError(Logger) }
                .getOrThrow()

            // Each stored reward flag is inverted: true becomes false, and a failed read counts as
            // false and becomes true. The results of the two setters are ignored, so a failed
            // write does not fail this call.
            if (inventory.needToSendRewardedEvent) {

                with(statisticsRepository) {
                    val sendBuckets = isUsedBucketsRewarded().getOrDefault(false)
                    val sendHints = isUsedHintsRewarded().getOrDefault(false)

                    setBucketsEventAsReward(!sendBuckets)
                    setHintsEventAsReward(!sendHints)
                }
            }

            // This is reached only after a successful inventory read, whether or not the reward
            // flags were touched.
            remoteConfigRepository.startVipCheckLooper()
        }
    }

    override suspend fun setInterAndBannerDisabled(): Result<Unit> =
        runInTransaction {
            remoteConfigRepository.disableIntersAndBannersOnTimeline()
            updateInventory { it.copy(isInterAndBannerEnabled = false) }.getOrThrow()
        }

    override suspend fun setVipActivated(): Result<Unit> =
        runInTransaction {
            remoteConfigRepository.disableIntersAndBannersOnTimeline()
            updateInventory { it.copy(isVipActivated = true) }.getOrThrow()
        }

    // Applies [transform] to the current inventory and stores the result; a failed read is returned as is.
    private suspend fun updateInventory(transform: (Inventory) -> Inventory): Result<Unit> {
        // getOrElse returns from updateInventory itself, so transform never runs on a failed read.
        val inventory = getInventory().getOrElse { return Result.failure(it) }
        return inventoryRepository.update(transform(inventory))
    }

    // Runs [block] through the transaction executor and logs any failure.
    private suspend fun runInTransaction(block: suspend () -> Unit): Result<Unit> {
        val result = runCatching {
            // Both an exception thrown by the executor and a failed Result it returns end up in
            // result.
            transactionExecutor.execute(block).getOrThrow()
        }
        result.exceptionOrNull()?.let { it.logError(Logger) }
        return result
    }

}
