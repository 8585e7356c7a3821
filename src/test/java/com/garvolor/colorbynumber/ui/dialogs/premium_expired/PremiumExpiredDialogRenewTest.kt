package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.graphics.Rect
import android.os.Looper
import app.ads.MediationAdsHarness
import com.garvolor.vbplugin.PluginApi
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import android.view.View
import android.widget.TextView
import app.init.ViewIds
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupShowTest
import consent.ui.ConsentSdk
import consent.ui.TaskExecutor
import java.security.Signature
import java.util.Base64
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
import com.garvolor.colorbynumber.navigation.screens.PremiumExpiredDialogKey
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteDialogHost
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import com.garvolor.common.coroutines.IApplicationScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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
 * price; renew starts the store purchase, and the unpaid store grants nothing.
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
     * From the start: a week subscription bought in the app (the store's purchase paid, the server
     * validating it); at the next start the server's user info has it ending in three days; then
     * the store drops it and the user info answers unsubscribed: at the third start the lapse opens
     * the dialog over the tabs with the week's renew price, across the screen with its links side
     * by side.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
    fun aSubscriptionThatLapsedOpensTheDialogFromTheStart() {
        val app = RuntimeEnvironment.getApplication() as App
        fun saved() = offMain { app.appScope.getInstance(ISubscriptionRepository::class.java).getActiveSubscription().getOrThrow().orElse(null) }
        val week = """{"productId":"${SubscriptionProduct.Week.productId}","purchaseToken":"token-week","purchaseState":1,"acknowledged":false}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(SuccessPurchasePopupShowTest.KEYS.private)
            update(week.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        MediationAdsHarness.serve().use { server ->
            server.registerPaidPurchase("token-week")
            val activity = startAsNewUser()
            activity.galleryCells().getValue(1003).findViewById<View>(ViewIds.cellView)!!.performClick()
            fun plans() = activity.supportFragmentManager.findShown(PremiumDialog::class.java)?.view
            idleUntil { plans()?.findViewById<View>(R.id.containerWeek)?.isShown == true }
            plans()!!.findViewById<View>(R.id.containerWeek).performClick()
            BillingClient.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(week, signature))
            plans()!!.findViewById<View>(R.id.btnSubscribe).performClick()
            idleUntil { saved()?.isSubscribed == true }
        }
        val expiresAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX").withZone(ZoneOffset.UTC)
            .format(Instant.now().plus(3, ChronoUnit.DAYS))
        val subscribed = """{"isSubscribed": true, "expiresAt": "$expiresAt", "lastSubscriptionType": "week"}"""
        MediationAdsHarness.serve("user-info.json" to { it.replace("{{subscriptions}}", subscribed) },
            "purchase-validate.json" to { it.replace("{{subscriptions}}", subscribed) }).use {
            restart()
            idleUntil { saved()?.expiresAt == expiresAt }
            assertEquals(expiresAt, saved()?.expiresAt)
        }
        BillingClient.testPurchases.clear()
        MediationAdsHarness.serve().use {
            val activity = restart()
            idleUntil { activity.supportFragmentManager.findFragmentByTag(PremiumExpiredDialogKey.KEY.value) != null }
            assertTrue(activity.supportFragmentManager.findFragmentByTag(PremiumExpiredDialogKey.KEY.value) is PremiumExpiredDialog)
            val dialog = activity.supportFragmentManager.findFragmentByTag(PremiumExpiredDialogKey.KEY.value) as PremiumExpiredDialog
            // across the screen, its two links side by side
            idleUntil { dialog.view?.findViewById<TextView>(R.id.tvTrialText)?.text?.isNotEmpty() == true && !dialog.requireView().isLayoutRequested }
            assertEquals("Renew for $4.99 a week", dialog.requireView().findViewById<TextView>(R.id.tvTrialText).text.toString())
            assertEquals(activity.window.decorView.width, dialog.dialog!!.window!!.decorView.width)
            fun bounds(id: Int) = dialog.requireView().findViewById<View>(id).let { Rect(it.left, it.top, it.right, it.bottom) }
            assertFalse(Rect.intersects(bounds(R.id.eula), bounds(R.id.privacy)))
            System.clearProperty(PluginApi.HOST_PROPERTY)
        }
    }

    /** The process ends and the app starts again from its launcher, the consent kept. */
    private fun restart(): MainActivity {
        endStarted()
        val app = RuntimeEnvironment.getApplication() as App
        val work = app.appScope.getInstance(IApplicationScope::class.java).coroutineContext[Job]!!
        app.onTerminate()
        // as at a process's end, the last start's work (a purchase check writing the saved
        // subscription) is over before the next start reads it
        idleUntil { work.isCompleted }
        app.onCreate()
        ConsentSdk.instance = null
        TaskExecutor.instance = null
        return startFromLauncher().also { it.awaitFirstScreen() }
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
