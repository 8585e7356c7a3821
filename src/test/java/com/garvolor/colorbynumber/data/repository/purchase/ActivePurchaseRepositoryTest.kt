/*
 * Inserts three purchases into App's active-purchase repository, one of them twice. It reads them
 * all back, removes one, and reads the rest. Every call returns a Result, and getOrThrow turns a
 * failure into a test failure.
 */
package com.garvolor.colorbynumber.data.repository.purchase

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Purchases paid but not yet granted, as App's scope binds their store (ShopModule, app database):
 * each is read back with its reward until the shop removes it, one row per product.
 */
@RunWith(RobolectricTestRunner::class)
class ActivePurchaseRepositoryTest {
    @Test
    fun savedPurchasesAreReadBackWithTheirRewardUntilRemoved() = runBlocking {
        // Taken from App's scope, so it runs over the app's own database in this Robolectric run.
        val repository = (RuntimeEnvironment.getApplication() as App).appScope
            .getInstance(IActivePurchaseRepository::class.java)
        // Three reward kinds: buckets and magnifiers with a flag, VIP with no data, and buckets
        // alone.
        val offer = ActivePurchase("starter_pack", ShopItemConfigReward.BucketsAndMagnifiers(true, BucketsCount(3), HintsCount(4)))
        val vip = ActivePurchase("vip_offer", ShopItemConfigReward.Vip)
        val buckets = ActivePurchase("buckets_1", ShopItemConfigReward.Buckets(BucketsCount(5)))

        // buckets is inserted twice, and the second insert must neither fail nor add a row.
        listOf(offer, vip, buckets, buckets).forEach { repository.insert(it).getOrThrow() }
        assertEquals(setOf(offer, vip, buckets), repository.getAll().getOrThrow().toSet())
        // The set comparison hides duplicates, so this size of 3 is what shows the repeated insert
        // was not stored twice.
        assertEquals(3, repository.getAll().getOrThrow().size)

        // Removal goes by the purchase value, and the other two stay.
        repository.remove(offer).getOrThrow()
        assertEquals(setOf(vip, buckets), repository.getAll().getOrThrow().toSet())
    }
}
