package com.garvolor.colorbynumber.ui.game_end_rewards

import android.view.View
import android.widget.TextView
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.popup.GameEndRewardsClose
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.GameEndRewardsKey
import com.garvolor.colorbynumber.navigation.screens.SketchColoringWellDoneScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.GameEndHost
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.SketchColoringWellDoneTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.commands.BackTo

/**
 * The game-end rewards popup, opened with its screen key as the game navigator opens it over the
 * well-done screen: it grants the buckets it shows into the player's inventory, and its claim
 * closes it back to the well-done screen, which hears it has closed.
 */
@RunWith(RobolectricTestRunner::class)
class GameEndRewardsTest {

    @Test
    fun rewardsPopupGrantsItsBucketsAndClaimClosesIt() {
        val (app, host) = GameEndHost.start()
        // the inventory the app's start stored (a fresh install's defaults)
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        val before = awaitIdling { app.appScope.getInstance(IInventoryRepository::class.java).getCurrent().getOrThrow() }.bucketsCount.value
        val actions = mutableListOf<PopupAction>()
        val listening = CoroutineScope(Dispatchers.Main)
        listening.launch { app.appScope.getInstance(IPopupInteractor::class.java).actionsFlow.collect { actions += it } }

        val router = app.appScope.getInstance(ExtendedRouter::class.java, GlobalNavigation::class.java.name)
        router.navigateTo(GameEndRewardsKey(SketchColoringWellDoneTest.item(1001), 3))

        fun rewards() = host.supportFragmentManager.fragments.filterIsInstance<GameEndRewardsFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        fun claim() = rewards()?.view?.findViewById<View>(R.id.claim)
        idleMainUntil { claim()?.isEnabled == true }
        // it shows the buckets it grants, and they are in the inventory
        assertEquals("3", rewards()!!.requireView().findViewById<TextView>(R.id.counter).text.toString())
        val inventory = app.appScope.getInstance(IInventoryInteractor::class.java)
        assertEquals(BucketsCount(before + 3), awaitIdling { inventory.getInventory().getOrThrow().bucketsCount })

        claim()!!.performClick()
        idleMainUntil { rewards() == null && actions.any { it is GameEndRewardsClose } }
        // closed back to the well-done screen on the game stack, which hears the popup has closed
        val back = host.gameCommands.filterIsInstance<BackTo>().single()
        assertEquals(SketchColoringWellDoneScreen.KEY.value, back.screen?.screenKey)
        assertTrue(actions.single() is GameEndRewardsClose)
        // the claim grants nothing more
        assertEquals(BucketsCount(before + 3), awaitIdling { inventory.getInventory().getOrThrow().bucketsCount })
        listening.cancel()
        host.detachNavigators()
    }
}
