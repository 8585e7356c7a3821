package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.restartFromLauncher
import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.graphics.Rect
import android.os.Looper
import app.ads.MediationAdsHarness
import app.init.ViewIds
import com.garvolor.vbplugin.PluginApi
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.gameStartsShown
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialogBuyTest
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupShowTest
import org.junit.After
import org.robolectric.annotation.Config
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionProduct
import com.garvolor.colorbynumber.domain.model.isSubscribed
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.screens.InfoSystemPopupScreen
import com.garvolor.colorbynumber.navigation.screens.PremiumExpiredDialogKey
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteDialogHost
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

private inline fun <reified T> fake(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

/**
 * The premium-expired dialog as the premium popup manager opens it (through the app router) shows the lapsed week subscription's renew
 * price; renew starts the store purchase, and the unpaid store grants nothing. A lapsed week's premium pictures are marked premium again.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumExpiredDialogRenewTest {

    @Test
    fun renewStartsTheStorePurchaseAndUnpaidGrantsNothing() {
        val app = RuntimeEnvironment.getApplication() as App
        app.appScope.installModules(object : Module() { init {
            bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false))
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = ""
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
        } })
        val activity = Robolectric.buildActivity(DeleteDialogHost::class.java).setup().get()
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        holder.setNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.container, fake<IScreenTrackerUi>(), fake<IScreenNavigationHandler>()))
        val subscriptions = app.appScope.getInstance(ISubscriptionRepository::class.java)
        // Suspend calls run off the main thread while the looper is idled.
        offMain { app.appScope.getInstance(IBillingRepository::class.java).initBilling() }
        // The saved record of a lapsed week subscription.
        offMain {
            subscriptions.saveActiveSubscription(
                ActiveSubscription(isSubscribed = false, type = "week", productId = SubscriptionProduct.Week.productId)
            )
        }

        onMain { app.appScope.getInstance(IPremiumPopupManager::class.java).showPremiumExpiredDialog() }
        idleUntil { activity.supportFragmentManager.findFragmentByTag(PremiumExpiredDialogKey.KEY.value) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(PremiumExpiredDialogKey.KEY.value) as PremiumExpiredDialog
        assertTrue(dialog.dialog!!.isShowing)

        // The lapsed subscription loads from the store with its renew price, then renew buys it.
        val renewText = dialog.requireView().findViewById<TextView>(R.id.tvTrialText)
        idleUntil { !renewText.text.isNullOrEmpty() }
        assertEquals("Renew for $4.99 a week", renewText.text.toString())
        assertFalse(ShadowLog.getLogsForTag("BillingClient").any { "purchase flow" in it.msg })
        dialog.requireView().findViewById<View>(R.id.btnRenew).performClick()
        idleUntil { ShadowLog.getLogsForTag("BillingClient").any { "purchase flow" in it.msg } }
        assertTrue(ShadowLog.getLogsForTag("BillingClient").any { "purchase flow" in it.msg })

        // The store answers unpaid (its flow ends cancelled): no active subscription.
        shadowOf(Looper.getMainLooper()).idle()
        val active = offMain { subscriptions.getActiveSubscription().getOrThrow() }
        assertFalse(active.map { it.isSubscribed }.orElse(false))

        holder.removeNavigator()
    }

    @After
    fun stop() {
        endStarted()
        BillingClient.testPurchases.clear()
    }

    /**
     * From the start: a week bought in the app (the store's purchase paid, the server validating
     * it) 7 days less 5 s after its purchase time is saved subscribed; once its week has passed and
     * the store has dropped it, the server's user info answers not subscribed: at the next start the
     * lapse opens the dialog over the tabs with the week's renew price, across the screen with its
     * links side by side.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
    fun aSubscriptionThatLapsedOpensTheDialogFromTheStart() {
        val app = RuntimeEnvironment.getApplication() as App
        fun saved() = offMain { app.appScope.getInstance(ISubscriptionRepository::class.java).getActiveSubscription().getOrThrow().orElse(null) }
        MediationAdsHarness.serve().use { server ->
            server.registerPaidPurchase("token-week")
            val week = TimeUnit.DAYS.toMillis(7)
            val (time, bought) = PremiumDialogBuyTest.buyFromTheStart(R.id.containerWeek, SubscriptionProduct.Week, "token-week", week - 5_000)
            assertTrue(bought.isSubscribed)
            BillingClient.testPurchases.clear()
            idleUntil { System.currentTimeMillis() > time.toInstant().toEpochMilli() + week }
            val activity = restartFromLauncher()
            fun shown(key: String) = activity.supportFragmentManager.findFragmentByTag(key)
            // the new session's info popup may open over the tabs first: the lapse opens once it is closed
            idleUntil { shown(PremiumExpiredDialogKey.KEY.value) != null || shown(InfoSystemPopupScreen.KEY.value)?.view != null }
            if (shown(PremiumExpiredDialogKey.KEY.value) == null) shown(InfoSystemPopupScreen.KEY.value)!!.requireView().findViewById<View>(ViewIds.close).performClick()
            idleUntil { shown(PremiumExpiredDialogKey.KEY.value) != null }
            assertFalse(saved()!!.isSubscribed)
            val dialog = activity.supportFragmentManager.findFragmentByTag(PremiumExpiredDialogKey.KEY.value) as PremiumExpiredDialog
            // across the screen, its two links side by side
            idleUntil { dialog.view?.findViewById<TextView>(R.id.tvTrialText)?.text?.isNotEmpty() == true && !dialog.requireView().isLayoutRequested }
            assertEquals("Renew for $4.99 a week", dialog.requireView().findViewById<TextView>(R.id.tvTrialText).text.toString())
            assertEquals(activity.window.decorView.width, dialog.dialog!!.window!!.decorView.width)
            fun bounds(id: Int) = dialog.requireView().findViewById<View>(id).let { Rect(it.left, it.top, it.right, it.bottom) }
            assertFalse(Rect.intersects(bounds(R.id.eula), bounds(R.id.privacy)))
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        }
    }


    /**
     * From the start, with a second premium picture served: the premium 1003 opened during a paid
     * week (its game start shown, nothing coloured) is marked premium again once the week has
     * lapsed, as the premium picture never opened is; the rewarded 1002 opened after its video then
     * keeps no mark.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
    fun anOpenedPremiumPictureIsMarkedAgainOnceTheWeekLapsed() {
        val app = RuntimeEnvironment.getApplication() as App
        val store: (String) -> String = { it.replace("\"1003\", \"1002\"]", "\"1003\", \"1005\", \"1002\"]").replace("\"images\": [\n", """"images": [{"id": "1005", "type": "OIL",
            "previewPath": "images/1003/preview.png", "mode": "premium", "publishedAt": "2024-01-04", "assetPath": "images/1003/asset.svg", "tags": []},""") }
        MediationAdsHarness.serve("store.json" to store).use { server ->
            server.registerPaidPurchase("token-week")
            val week = TimeUnit.DAYS.toMillis(7)
            val (time, _) = PremiumDialogBuyTest.buyFromTheStart(R.id.containerWeek, SubscriptionProduct.Week, "token-week", week - 5_000) { activity ->
                idleUntil { activity.galleryCells().getValue(1003).findViewById<View>(ViewIds.additionalImage)!!.visibility != View.VISIBLE }
                val starts = activity.gameStartsShown()
                activity.galleryCells().getValue(1003).findViewById<View>(ViewIds.cellView)!!.performClick()
                idleUntil { starts.isNotEmpty() }
            }
            BillingClient.testPurchases.clear()
            idleUntil { System.currentTimeMillis() > time.toInstant().toEpochMilli() + week }
            val activity = restartFromLauncher()
            // 1003's record, saved at its opening, not in progress
            val opened = offMain { app.appScope.getInstance(IImageRepository::class.java).getImage(ImageId(1003)) }!!
            assertFalse(opened.inProgress || opened.isCompleted)
            fun MainActivity.marks() = galleryCells().let { cells -> listOf(1003L, 1005L, 1002L).map { cells.getValue(it).findViewById<View>(ViewIds.additionalImage)!!.visibility } }
            idleUntil { activity.marks() == listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE) }
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), activity.marks())
            // the rewarded 1002 opened after its video keeps no mark at the next start
            val starts = activity.gameStartsShown()
            MediationAdsHarness.idleFor(2_000)
            activity.galleryCells().getValue(1002).findViewById<View>(ViewIds.cellView)!!.performClick()
            idleUntil { starts.isNotEmpty() }
            // its record, saved with the video shown, before the app ends
            idleUntil { offMain { app.appScope.getInstance(IImageRepository::class.java).getImage(ImageId(1002)) }?.isRewardShown == true }
            val next = restartFromLauncher()
            idleUntil { next.marks() == listOf(View.VISIBLE, View.VISIBLE, View.GONE) }
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), next.marks())
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        }
    }

    private fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
        val job: Deferred<T> = GlobalScope.async(Dispatchers.IO, block = block)
        idleUntil { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    private fun onMain(block: suspend CoroutineScope.() -> Unit) {
        val job = GlobalScope.async(Dispatchers.Main, block = block)
        idleUntil { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        job.getCompleted()
    }
}
