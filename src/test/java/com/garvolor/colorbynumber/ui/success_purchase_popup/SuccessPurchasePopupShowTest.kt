package com.garvolor.colorbynumber.ui.success_purchase_popup

import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.TestApp
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.findShown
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
import com.garvolor.colorbynumber.ui.shop.ShopAdapter
import com.garvolor.colorbynumber.ui.shop.ShopFragment
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import toothpick.Toothpick

/**
 * The success-purchase popup as the shop tab opens it, through the app's own start (a fresh
 * install, the content server up before the app, the app's purchase key the test's own): a
 * purchase the test makes the Play Billing stand-in grant (signed with that key) adds its buckets
 * to the inventory the start stored and opens the popup showing that reward; its close button
 * closes it, and so does its claim button. A purchase the stand-in ends unpaid opens no popup,
 * grants nothing and leaves the shop as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
class SuccessPurchasePopupShowTest {

    @After
    fun stop() {
        BillingClient.testPurchases.clear()
    }

    @Test
    fun aGrantedPurchaseOpensThePopupWithItsRewardAndAnUnpaidOneOpensNone() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.Shop, null) }

        fun shop() = activity.supportFragmentManager.fragments.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ShopFragment>().firstOrNull()
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<SuccessPurchasePopupFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        fun recycler() = shop()?.view?.findViewById<RecyclerView>(R.id.recycler)
        fun adapter() = recycler()?.adapter as? ShopAdapter
        fun priced() = adapter()?.let { a -> (0 until a.itemCount).map { a.getItem(it) } }.orEmpty()
            .filterIsInstance<ShopItem.Purchase>().map { it.value }
        idleUntil { priced().isNotEmpty() && priced().all { it.priceState is PriceState.Priced } }
        val inventory = app.appScope.getInstance(IInventoryInteractor::class.java)
        val buckets = awaitIdling { inventory.inventoryFlow.first() }.bucketsCount.value
        fun bucketsFlowed(count: Int) = awaitIdling { inventory.inventoryFlow.first { it.bucketsCount.value == count } }.bucketsCount.value
        fun bucketsPrice(): View {
            recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler()!!.layout(0, 0, 1080, 1920)
            val a = adapter()!!
            val position = (0 until a.itemCount).single { (a.getItem(it) as? ShopItem.Purchase)?.value?.productId == BUCKETS }
            return recycler()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.shopItemPrice)
        }

        grantBuckets("token-1")
        bucketsPrice().performClick()
        idleUntil { popup()?.view?.findViewById<View>(R.id.close)?.isEnabled == true }

        // The pack's five buckets are granted (the inventory flow follows them) and the popup shows them.
        assertEquals(buckets + 5, bucketsFlowed(buckets + 5))
        val shown = popup()!!.view!!
        assertEquals("5", shown.findViewById<TextView>(R.id.coins).text.toString())
        assertEquals(R.drawable.sp_reward_buckets, shadowOf(shown.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)

        // Its close button closes it.
        shown.findViewById<View>(R.id.close).performClick()
        idleUntil { popup() == null }
        assertNull(popup())

        // A second paid purchase: its claim button closes the popup too.
        grantBuckets("token-2")
        bucketsPrice().performClick()
        idleUntil { popup()?.view?.findViewById<View>(R.id.claim)?.isEnabled == true }
        assertEquals(buckets + 10, bucketsFlowed(buckets + 10))
        popup()!!.view!!.findViewById<View>(R.id.claim).performClick()
        idleUntil { popup() == null }
        assertNull(popup())

        // The same price tapped again: the stand-in ends it unpaid (the test purchase was
        // consumed), so no popup opens, the shop keeps its items and nothing more is granted.
        bucketsPrice().performClick()
        val interactor = shop()!!.actions as IShopFragmentInteractor
        idleUntil { ShadowLog.getLogsForTag("BillingClient").any { "cancelled" in it.msg } }
        assertEquals(3, (interactor.screenStateFlow.value as ShopScreenState.Displaying.DataState).items.size)
        assertNull(popup())
        assertEquals(buckets + 10, awaitIdling { inventory.getInventory() }.getOrThrow().bucketsCount.value)
    }

    /**
     * From the start: a purchase the stand-in ends unpaid, then a paid one: closing its popup
     * returns to the shop with its items and the new buckets count.
     */
    @Test
    fun afterACancelledPurchaseAPaidOnesPopupReturnsToTheShop() {
        val activity = startAsNewUser()
        activity.tapShopTab()
        fun bucketsCount() = activity.supportFragmentManager.findShown(ShopFragment::class.java)!!.requireView()
            .findViewById<TextView>(R.id.bucketsCountText)!!.text.toString()
        val buckets = bucketsCount().toInt()
        fun bucketsPrice() = activity.shopList()!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.shopItemPrice)!!
        bucketsPrice().performClick()
        idleUntil { ShadowLog.getLogsForTag("BillingClient").any { "cancelled" in it.msg } }

        grantBuckets("token-1")
        bucketsPrice().performClick()
        fun popup() = activity.supportFragmentManager.findShown(SuccessPurchasePopupFragment::class.java)
        idleUntil { popup()?.view?.findViewById<View>(R.id.close)?.isEnabled == true }
        popup()!!.requireView().findViewById<View>(R.id.close)!!.performClick()
        idleUntil { popup() == null && activity.shopList() != null }
        assertEquals(3, activity.shopList()!!.adapter!!.itemCount)
        assertEquals("${buckets + 5}", bucketsCount())
    }

    /** The test's own purchase of the buckets pack: the stand-in answers it paid. */
    private fun grantBuckets(token: String) {
        val json = """{"productId":"$BUCKETS","purchaseToken":"$token","purchaseState":1,"acknowledged":false}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(KEYS.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        BillingClient.addTestPurchase(BillingClient.SkuType.INAPP, Purchase(json, signature))
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** The app with the test's purchase key under purchase_security_key (the build's key is empty). */
    class KeyedApp : TestApp() {
        private val keyed by lazy {
            val base = super.getResources()
            object : Resources(base.assets, base.displayMetrics, base.configuration) {
                override fun getString(id: Int): String =
                    if (id == R.string.purchase_security_key) Base64.getEncoder().encodeToString(KEYS.public.encoded) else super.getString(id)
            }
        }

        override fun getResources(): Resources = keyed
    }

    companion object {
        const val BUCKETS = "com.garvolor.colorbynumber.buckets_1"
        /** The test's signing keys: the private one signs its purchases, the app gets the public one. */
        val KEYS = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()!!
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
