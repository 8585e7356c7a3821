package com.garvolor.colorbynumber.ui.shop

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.shopList
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.tapShopTab
import com.garvolor.colorbynumber.domain.interactor.PriceState
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import com.garvolor.colorbynumber.domain.interactor.shop.ShopScreenState
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import toothpick.Toothpick

/**
 * The shop tab as the program opens it, through the app's own start (a fresh install, the content
 * server up before the app): the tabs screen opened on its Shop tab shows the shop screen, which
 * lists the shop's items priced by the store (the Play Billing stand-in) under the toolbar's counts
 * of the inventory the start stored; a price tapped runs the purchase flow, which the stand-in ends
 * unpaid: nothing is granted and the screen keeps its items without the success popup. Each item
 * is titled with its reward in words.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTabShowTest {

    @After
    fun stop() {
        BillingClient.testPurchases.clear()
    }

    @Test
    fun shopTabListsStorePricedItemsAndATappedPurchaseEndsUnpaid() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.Shop, null) }

        fun shop() = activity.supportFragmentManager.fragments.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ShopFragment>().firstOrNull()
        fun recycler() = shop()?.view?.findViewById<RecyclerView>(R.id.recycler)
        fun adapter() = recycler()?.adapter as? ShopAdapter
        fun priced() = adapter()?.let { a -> (0 until a.itemCount).map { a.getItem(it) } }.orEmpty()
            .filterIsInstance<ShopItem.Purchase>().map { it.value }
        idleUntil { priced().isNotEmpty() && priced().all { it.priceState is PriceState.Priced } }
        val inventory = app.appScope.getInstance(IInventoryInteractor::class.java)
        val stored = awaitIdling { inventory.inventoryFlow.first() }

        // The store's prices are listed, with the toolbar's buckets from the stored inventory.
        assertEquals(3, priced().size)
        recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler()!!.layout(0, 0, 1080, 1920)
        val cell = recycler()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("$0.99", cell.findViewById<TextView>(R.id.shopItemPrice).text.toString())
        assertEquals("${stored.bucketsCount.value}", shop()!!.view!!.findViewById<TextView>(R.id.bucketsCountText).text.toString())

        // A tapped price: the stand-in's purchase flow ends cancelled, so the screen keeps its
        // items without a success popup and nothing is granted.
        cell.findViewById<View>(R.id.shopItemPrice).performClick()
        val interactor = shop()!!.actions as IShopFragmentInteractor
        idleUntil { ShadowLog.getLogsForTag("BillingClient").any { "cancelled" in it.msg } }
        assertEquals(priced(), (interactor.screenStateFlow.value as ShopScreenState.Displaying.DataState)
            .items.filterIsInstance<ShopItem.Purchase>().map { it.value })
        assertEquals(stored, awaitIdling { inventory.getInventory() }.getOrThrow())
    }

    /** From the start: the Shop tab tapped titles each item with the reward it gives, in words. */
    @Test
    fun theShopTabTitlesEachItemWithItsReward() {
        val activity = startAsNewUser()
        activity.tapShopTab()
        val list = activity.shopList()!!
        assertEquals(listOf("No ads", "10 hints", "5 buckets"), (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.shopItemTitle)!!.text.toString()
        })
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    companion object {
        private lateinit var server: ContentServer

        /** The content server, there before the app starts. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            server = ContentServer.start(0)
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        }

        @AfterClass
        @JvmStatic
        fun close() {
            server.close()
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        }
    }
}
