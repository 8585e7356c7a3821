package app.ads

import android.os.Looper
import android.view.View
import app.ads.MediationAdsHarness.idleFor
import app.ads.MediationAdsHarness.serve
import app.init.ViewIds
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.InterstitialShowResult
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.shopList
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.colorbynumber.tapShopTab
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.shop.ShopAdapter
import com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupFragment
import com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupShowTest
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import com.garvolor.vbplugin.PluginApi
import consent.ui.ConsentSdk
import consent.ui.TaskExecutor
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * No ads (or VIP) bought in the shop, from the start (the launcher, the consent notice agreed, the
 * test's own purchase paid): a free picture's opening shows no interstitial any more, and after the
 * next start (the process ended, the app started again on the same files) none either. (The games
 * opened run the native picture pipeline, hence the graphics mode of the other game tests.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
class NoAdsStopsInterstitialsTest {

    @After
    fun stop() {
        endStarted()
        BillingClient.testPurchases.clear()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun noAdsBoughtStopsTheFreePicturesInterstitialAlsoAfterTheNextStart() = boughtStopsTheFreePicturesInterstitial(NO_ADS)

    /** The same with the shop's no-ads item served as a VIP offer. */
    @Test
    fun vipBoughtStopsTheFreePicturesInterstitialAlsoAfterTheNextStart() =
        boughtStopsTheFreePicturesInterstitial(VIP, "game-config.json" to { it.replace("\"no_ads\"", "\"vip\"").replace(NO_ADS, VIP) })

    private fun boughtStopsTheFreePicturesInterstitial(productId: String, vararg edits: Pair<String, (String) -> String>) {
        serve(*edits).use {
            val activity = startAsNewUser()
            // the ads the agreed consent lets the ad network load
            idleFor(2_000)
            activity.tapShopTab()
            grant(productId)
            price(activity, productId).performClick()
            fun popup() = activity.supportFragmentManager.findShown(SuccessPurchasePopupFragment::class.java)
            idleMainUntil { popup()?.view?.findViewById<View>(R.id.close)?.isEnabled == true }
            popup()!!.requireView().findViewById<View>(R.id.close)!!.performClick()
            idleMainUntil { popup() == null }
            activity.supportFragmentManager.findShown(TabsFragment::class.java)!!.requireView()
                .findViewWithTag<View>(SelectedTab.Gallery)!!.performClick()
            assertNull(openFreePicture(activity))

            // the process ends and the app starts again from its launcher (the consent kept)
            val app = RuntimeEnvironment.getApplication() as App
            app.onTerminate()
            app.onCreate()
            ConsentSdk.instance = null
            TaskExecutor.instance = null
            val next = startFromLauncher()
            next.awaitFirstScreen()
            idleFor(2_000)
            assertNull(openFreePicture(next))
        }
    }

    /** The shop's item's price button, laid out. */
    private fun price(activity: MainActivity, productId: String): View {
        val list = activity.shopList()!!
        val adapter = list.adapter as ShopAdapter
        val position = adapter.currentList.indexOfFirst { (it as? ShopItem.Purchase)?.value?.productId == productId }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.shopItemPrice)!!
    }

    /**
     * The free picture tapped in the gallery, until its game opens: the interstitial result the
     * game start popup got before it (null: the popup asked for none).
     */
    private fun openFreePicture(activity: MainActivity): InterstitialShowResult? {
        var result: InterstitialShowResult? = null
        val listening = CoroutineScope(Dispatchers.Main)
        val interstitials = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IInterstitialInteractor::class.java)
        listening.launch { result = interstitials.awaitInterstitialResult(false) }
        shadowOf(Looper.getMainLooper()).idle()
        activity.galleryCells().getValue(1001).findViewById<View>(ViewIds.cellView)!!.performClick()
        fun scene() = activity.supportFragmentManager.findShown(GameSceneLibgdxFragment::class.java)?.view
        idleMainUntil { scene() != null }
        assertNotNull("the picture's game opened", scene())
        listening.cancel()
        return result
    }

    /** The test's own purchase of the product, signed with the app's key: the store stand-in answers it paid. */
    private fun grant(productId: String) {
        val json = """{"productId":"$productId","purchaseToken":"token-$productId","purchaseState":1,"acknowledged":false}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(SuccessPurchasePopupShowTest.KEYS.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        BillingClient.addTestPurchase(BillingClient.SkuType.INAPP, Purchase(json, signature))
    }

    private companion object {
        const val NO_ADS = "com.garvolor.colorbynumber.no_ads"
        const val VIP = "com.garvolor.colorbynumber.vip_offer"
    }
}
