package com.garvolor.colorbynumber.ui.dialogs.premium

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import app.ui.dialogs.web.WebDialogType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.init.ViewIds
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionProduct
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupShowTest
import com.garvolor.colorbynumber.awaitIdling
import java.security.Signature
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import org.junit.After
import org.robolectric.annotation.Config
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.gameStartsShown
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.touch
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.isSubscribed
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteDialogHost
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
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

/** The premium dialog: opened by the app router, a plan and buy start the store purchase; unpaid, no subscription. */
@RunWith(RobolectricTestRunner::class)
class PremiumDialogBuyTest {

    @Test
    fun buyStartsTheStorePurchaseAndUnpaidGrantsNothing() {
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
        runBlocking { app.appScope.getInstance(IBillingRepository::class.java).initBilling() }

        runBlocking { app.appScope.getInstance(FragmentRouter::class.java).showPremiumDialogFromTabs(PremiumPopupSource.Settings, Origin.REMOVE_ADS) }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(PremiumDialogScreen.KEY.value) as PremiumDialog
        assertTrue(dialog.dialog!!.isShowing)

        // The EULA button opens the address the app holds, through the system.
        val eula = Intent(Intent.ACTION_VIEW, Uri.parse(WebDialogType.EULA.url))
        shadowOf(activity.packageManager).addResolveInfoForIntent(eula, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        dialog.requireView().findViewById<View>(R.id.eula).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(eula.data, shadowOf(activity).nextStartedActivity.data)

        // The offered plans load from the store; the week tile is shown with the store's price, chosen, then bought.
        waitUntil { dialog.requireView().findViewById<View>(R.id.containerWeek).visibility == View.VISIBLE }
        assertEquals("$4.99 / week", dialog.requireView().findViewById<TextView>(R.id.tvWeekPrice).text.toString())
        dialog.requireView().findViewById<View>(R.id.containerWeek).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.btnSubscribe).performClick()
        waitUntil { ShadowLog.getLogsForTag("BillingClient").any { "purchase flow" in it.msg } }

        // The store answers unpaid (its flow ends cancelled): no active subscription.
        shadowOf(Looper.getMainLooper()).idle()
        val active = runBlocking { app.appScope.getInstance(ISubscriptionRepository::class.java).getActiveSubscription().getOrThrow() }
        assertFalse(active.map { it.isSubscribed }.orElse(false))

        holder.removeNavigator()
    }

    /**
     * From the start: the gallery's premium picture tapped opens the dialog across the screen, its
     * three plans side by side with their prices; the year plan touched becomes the chosen one, its
     * price on its opened letter.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPremiumPictureTappedShowsThreePlansToTouch() {
        val server = ContentServer.start(0)
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        val activity = startAsNewUser()
        activity.galleryCells().getValue(1003).findViewById<View>(ViewIds.cellView)!!.performClick()
        fun dialog() = activity.supportFragmentManager.findShown(PremiumDialog::class.java)
        idleMainUntil { dialog()?.view?.findViewById<View>(R.id.containerYear)?.isShown == true }
        assertEquals(activity.window.decorView.width, dialog()!!.dialog!!.window!!.decorView.width)

        val view = dialog()!!.requireView()
        val tiles = listOf(R.id.containerWeek, R.id.containerMonth, R.id.containerYear).map { view.findViewById<View>(it)!! }
        assertTrue(tiles.all { it.isShown && it.width > view.width / 4 })
        assertEquals(listOf("$4.99 / week", "$4.99 / month", "$4.99 / year"),
            listOf(R.id.tvWeekPrice, R.id.tvMonthPrice, R.id.tvYearPrice).map { view.findViewById<TextView>(it)!!.text.toString() })
        fun bounds(id: Int) = view.findViewById<View>(id)!!.let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue(tiles.none { Rect.intersects(bounds(it.id), bounds(R.id.btnSubscribe)) })
        tiles[2].touch()
        assertEquals(R.drawable.dp_letter_opened, shadowOf(view.findViewById<ImageView>(R.id.ivLetterYear)!!.drawable).createdFromResId)
        // its white price on its opened letter; a dimmed plan's purple price off its closed letter
        idleMainUntil { !view.isLayoutRequested }
        assertTrue(bounds(R.id.ivLetterYear).contains(bounds(R.id.tvYearPrice)))
        assertFalse(Rect.intersects(bounds(R.id.ivLetterWeek), bounds(R.id.tvWeekPrice)))
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * From the start: a week the store has paid and the server validates is saved as a week, ending 7 days after its purchase time;
     * the premium picture's cell then shows no premium mark and the picture opens.
     */
    @Test
    @Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
    fun aPaidWeekIsSavedAsAWeekEndingAWeekAfterItsPurchase() = served { server ->
        server.registerPaidPurchase("token-week")
        val (time, saved) = buyFromTheStart(R.id.containerWeek, SubscriptionProduct.Week, "token-week") { activity ->
            fun premium() = activity.galleryCells().getValue(1003)
            idleMainUntil { premium().findViewById<View>(ViewIds.additionalImage)!!.visibility != View.VISIBLE }
            assertEquals(View.GONE, premium().findViewById<View>(ViewIds.additionalImage)!!.visibility)
            val starts = activity.gameStartsShown()
            // tapped again after a second without the start (a tap while the purchase's last action runs is skipped)
            var again = 0L
            idleMainUntil {
                starts.isNotEmpty().also {
                    if (!it && System.currentTimeMillis() > again) {
                        premium().findViewById<View>(ViewIds.cellView)!!.performClick()
                        again = System.currentTimeMillis() + 1_000
                    }
                }
            }
            assertTrue(starts.isNotEmpty())
        }
        assertTrue(saved.isSubscribed)
        assertEquals("week", saved.type)
        assertEquals(SERVER_TIME.format(time.plusWeeks(1)), saved.expiresAt)
    }

    /** From the start: a paid month is saved as a month, ending a month after its purchase time. */
    @Test
    @Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
    fun aPaidMonthIsSavedAsAMonth() = served { server ->
        server.registerPaidPurchase("token-month")
        val (time, saved) = buyFromTheStart(R.id.containerMonth, SubscriptionProduct.Month, "token-month")
        assertEquals("month", saved.type)
        assertEquals(SERVER_TIME.format(time.plusMonths(1)), saved.expiresAt)
    }

    /** From the start: a purchase the server does not find paid is saved not subscribed. */
    @Test
    @Config(application = SuccessPurchasePopupShowTest.KeyedApp::class)
    fun anUnpaidWeekIsSavedNotSubscribed() = served {
        assertFalse(buyFromTheStart(R.id.containerWeek, SubscriptionProduct.Week, "token-unpaid").second.isSubscribed)
    }

    @After
    fun stop() {
        endStarted()
        BillingClient.testPurchases.clear()
    }

    private fun served(block: (ContentServer) -> Unit) = ContentServer.start(0).use { server ->
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        block(server)
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        Unit
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("condition not reached", condition())
    }

    companion object {
        val SERVER_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX")

        /**
         * From the start as a new user: the premium picture tapped, the plan in [container] chosen
         * and bought, the store's purchase of [product] ([token], bought [ago] ms before the tap on
         * buy) signed with the app's key; [then] given the activity. Returns its purchase time and the subscription saved from
         * the server's answer.
         */
        fun buyFromTheStart(container: Int, product: SubscriptionProduct, token: String, ago: Long = 0,
                            then: (MainActivity) -> Unit = {}): Pair<OffsetDateTime, ActiveSubscription> {
            val activity = startAsNewUser()
            activity.galleryCells().getValue(1003).findViewById<View>(ViewIds.cellView)!!.performClick()
            fun plans() = activity.supportFragmentManager.findShown(PremiumDialog::class.java)?.view
            idleMainUntil { plans()?.findViewById<View>(container)?.isShown == true }
            plans()!!.findViewById<View>(container).performClick()
            val time = System.currentTimeMillis() - ago
            val json = """{"productId":"${product.productId}","purchaseToken":"$token","purchaseTime":$time,"purchaseState":1,"acknowledged":false}"""
            val signature = Signature.getInstance("SHA1withRSA").run {
                initSign(SuccessPurchasePopupShowTest.KEYS.private)
                update(json.toByteArray())
                Base64.getEncoder().encodeToString(sign())
            }
            BillingClient.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(json, signature))
            plans()!!.findViewById<View>(R.id.btnSubscribe).performClick()
            val subscriptions = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(ISubscriptionRepository::class.java)
            fun saved() = awaitIdling { subscriptions.getActiveSubscription().getOrThrow().orElse(null) }
            idleMainUntil { saved()?.productId == product.productId }
            then(activity)
            return Instant.ofEpochMilli(time).atOffset(ZoneOffset.UTC) to saved()!!
        }
    }
}
