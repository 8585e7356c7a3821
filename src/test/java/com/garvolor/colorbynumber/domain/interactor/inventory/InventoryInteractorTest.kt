package com.garvolor.colorbynumber.domain.interactor.inventory

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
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
 * fails and leaves the stored inventory as it was.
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
}
