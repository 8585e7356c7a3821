package app.ads

import ads.config.AdConfig
import ads.config.banner.BannerConfig
import ads.config.banner.BannerProcessingConfig
import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import ads.view.AdPresenter
import ads.view.BannerController
import ads.view.BannerController.BannerAlignment
import ads.view.BannerController.BannerPosition
import ads.view.BannerHost
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.banner.manager.BannerManager
import app.command.AdConfigDataRetrievalCommand
import app.crypto.api.Crypto
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.vbplugin.PluginApi
import com.google.android.gms.ads.AdView
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick

/**
 * Banners from the app's mediation: the launcher's MainActivity attaches its banner container to
 * the banner host and the app's start applies the content server's ad config (GET /v1/config/ads:
 * AdMob's network with Google's sample banner unit). A screen's banner place is made as the older
 * generation's tabs and game scene make it (over the first screen, which has made its own):
 * created through the activity's banner host and reported not overlapped; the banner manager then
 * shows the network's banner there (the user agreed on the consent notice before).
 */
@RunWith(RobolectricTestRunner::class)
class BannerFromConfigTest {

    private lateinit var server: ContentServer
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun serve() {
        server = ContentServer.start(0)
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
    }

    @After
    fun close() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private fun ViewGroup.findAdView(): AdView? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { it as? AdView ?: (it as? ViewGroup)?.findAdView() }

    /** The launcher's activity with a screen's banner place made through its banner host. */
    private fun screenBannerPlace(): FrameLayout {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        launch.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        MediationAdsHarness.agreeToAll()
        // the app's start may have applied the server's config before the consent came: the
        // notice's close applies it again under the consent given (ConsentAdsInteractor)
        awaitIdling { app.appScope.getInstance(AdConfigDataRetrievalCommand::class.java).reapply() }
        val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).setup().get()
        // the first screen's own banner asked for first, so this place is the one asked for last
        idleMainUntil { (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        val place = FrameLayout(activity)
        activity.findViewById<ViewGroup>(R.id.container).addView(place, FrameLayout.LayoutParams(-1, -1))
        val host = Toothpick.openScope("MainActivity_" + activity.hashCode()).getInstance(BannerHost::class.java)
        host.createBanner(BannerPosition.BOTTOM, BannerAlignment.CENTER, place, "TabsScreen").onVisibilityChanged(false)
        return place
    }

    @Test
    fun theServersBannerConfigShowsTheNetworksBannerInTheScreensPlace() {
        val place = screenBannerPlace()
        idleMainUntil { place.findAdView()?.isShown == true }
        assertTrue("banner: ${place.findAdView()}", place.findAdView()?.isShown == true)
        assertEquals("ca-app-pub-3940256099942544/6300978111", place.findAdView()!!.adUnitId)
    }

    @Test
    fun theWaterfallMovesPastAFailingNetworkToTheNextLineItem() {
        val place = screenBannerPlace()
        // the start's own config first (its banner shown), then the in-house mediation's
        idleMainUntil { place.findAdView()?.isShown == true }
        // the in-house mediation's config as the server would send it: its waterfall, sealed with
        // the app's cipher, lists Facebook (whose adapter the app does not have) above AdMob
        val waterfall = """{"lineitems": [
            {"adapterConfig": {"adNetworkId": ${AdNetwork.Facebook.networkId}, "appId": "fb-app", "adUnitId": "fb-unit"}, "ecpm": 2.0},
            {"adapterConfig": {"adNetworkId": ${AdNetwork.AdMob.networkId}, "appId": "ca-app", "adUnitId": "waterfall-unit"}, "ecpm": 1.0}
        ], "lineitemTimeout": 5.0}"""
        val sealed = app.appScope.getInstance(Crypto.Cipher::class.java).decrypt(waterfall)
        val presenter = app.appScope.getInstance(AdPresenter::class.java)
        presenter.stop()
        presenter.onAdClosed(
            AdConfig(
                BannerConfig(
                    BannerProcessingConfig(30_000, 5_000, 10_000, false, false, true, true, true, true, 5_000),
                    AdNetworkAdapterConfig(AdNetwork.Garvolor.networkId, "app", "mediation", mapOf("waterfall" to sealed)),
                ),
                null, null,
            ),
            false,
        )
        idleMainUntil { place.findAdView()?.adUnitId == "waterfall-unit" && place.findAdView()!!.isShown }
        assertEquals("waterfall-unit", place.findAdView()?.adUnitId)
        assertTrue(place.findAdView()!!.isShown)
    }

    @Test
    fun aStoppedBannerLoaderNoLongerFollowsTheScreen() {
        val place = screenBannerPlace()
        idleMainUntil { place.findAdView()?.isShown == true }
        val banners = app.appScope.getInstance(BannerController::class.java) as BannerManager
        val stopped = banners.bannerLoader!!
        // the app's stop and restart of its ads with the config (the notice's close applies it again)
        awaitIdling { app.appScope.getInstance(AdConfigDataRetrievalCommand::class.java).reapply() }
        // the screen is covered, then uncovered: the stopped loader's load and switch steps must
        // stay closed (it was told appInactive at stop and should hear nothing after)
        banners.containerWrapper.apply { overlapped = true; updateState(); overlapped = false; updateState() }
        idleMainUntil { banners.bannerLoader != null && place.findAdView()?.isShown == true }
        assertTrue(banners.bannerLoader !== stopped)
        assertFalse("stopped loader: ${stopped.loadStep}, ${stopped.switchStep}", stopped.loadStep.allowed || stopped.switchStep.allowed)
    }
}
