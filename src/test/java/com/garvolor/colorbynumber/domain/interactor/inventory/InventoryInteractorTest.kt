package com.garvolor.colorbynumber.domain.interactor.inventory

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick

/**
 * The player's boosters through the inventory interactor as the app's scope binds it (UserDataModule
 * over the app database): added buckets and hints are stored, and spending a hint with none left
 * fails and leaves the stored inventory as it was. A fresh install's start stores the default
 * inventory (the migration list run by the first launch), and a bucket given later reaches the
 * interactor's inventory flow.
 */
@RunWith(RobolectricTestRunner::class)
class InventoryInteractorTest {

    @Test
    fun addedBoostersAreStoredAndSpendingAMissingHintFails() = runBlocking {
        RuntimeEnvironment.getApplication() as App
        val scope = Toothpick.openScope(App.SCOPE_NAME)
        scope.getInstance(IInventoryRepository::class.java)
            .insertOnce(Inventory(BucketsCount(1), HintsCount(0), isInterAndBannerEnabled = true, isVipActivated = false))
            .getOrThrow()
        val interactor = scope.getInstance(IInventoryInteractor::class.java)

        interactor.incrementBucketsCount(2).getOrThrow()
        assertEquals(BucketsCount(3), interactor.getInventory().getOrThrow().bucketsCount)

        assertTrue(interactor.decrementHintsCount().isFailure)
        val stored = scope.getInstance(IInventoryRepository::class.java).getCurrent().getOrThrow()
        assertEquals(Inventory(BucketsCount(3), HintsCount(0), true, false), stored)
    }

    @Test
    fun freshStartStoresTheDefaultInventoryAndAGivenBucketReachesItsFlow() {
        val app = RuntimeEnvironment.getApplication() as App
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        val config = awaitIdling { app.appScope.getInstance(IRemoteConfigRepository::class.java).getCurrent() }
        val interactor = app.appScope.getInstance(IInventoryInteractor::class.java)

        val stored = Inventory(BucketsCount(config.defaultBuckets), HintsCount(config.defaultHints), true, false)
        assertEquals(stored, awaitIdling { interactor.inventoryFlow.first() })

        // the bucket the game's end gives
        awaitIdling { interactor.incrementBucketsCount(1) }.getOrThrow()
        val given = stored.copy(bucketsCount = BucketsCount(config.defaultBuckets + 1))
        assertEquals(given, awaitIdling { interactor.inventoryFlow.first { it == given } })
    }
}
