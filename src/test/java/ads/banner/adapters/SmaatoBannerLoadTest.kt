/*
 * Builds a Smaato banner adapter over real consent, init and sizing objects, then checks whether a
 * banner view ends up in a laid-out frame. The load helper first makes a GDPR manager from a fixed
 * remote config and wires it into the Smaato init adapter. It then registers that adapter among
 * the other network slots and loads through AdapterInitializer, idling the main looper around each
 * step. The two tests differ only in whether GDPR applies.
 */
package ads.banner.adapters

import ads.banner.layout.TopAdPlacement
import ads.config.banner.AdSizeResolver
import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import ads.init.adapters.*
import ads.view.Availability
import ads.view.DeviceTypeProvider
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.analytics.CoroutineDispatchers
import app.consent.CmpGdprManager
import app.consent.ConsentManager
import app.consent2.ConsentModule
import app.ads.adapter.AdAdapter
import app.ads.adapter.AdErrorListener
import app.ads.core.AdapterInitializer
import app.ads.core.AdapterMode
import com.smaato.sdk.banner.widget.BannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Smaato banner through the adapters' base chain (initializer, registry, consent-gated init) into the banner layout. */
@RunWith(RobolectricTestRunner::class)
class SmaatoBannerLoadTest {

    private val app = RuntimeEnvironment.getApplication()
    private val fail = FailInitAdapter()

    /**
     * Returns the adapter that loadAdapter gave (null when it declined) together with the frame a
     * banner may have been added to. gdprApplies is the only input, and it reaches the code
     * through the fake remote config.
     */
    private fun load(gdprApplies: Boolean): Pair<AdAdapter?, FrameLayout> {
        val gdpr = CmpGdprManager(app, object : ConsentModule.RemoteConfigSource {
            override suspend fun saveConsent(consentString: String, gdprApplicable: Boolean) = Unit
            override suspend fun fetchRemoteConfig() = ConsentModule.RemoteConfig(gdprApplies, false, null)
            override suspend fun refresh() = Unit
        }, didomiCmpAdapterProvider = { ConsentManager() }, scope = CoroutineScope(Dispatchers.Unconfined))
        // Blocks until the consent state is read from the fake remote config, so the Smaato init
        // adapter sees it when the load starts.
        runBlocking { gdpr.reloadConsent() }
        val devSettings = object : Availability { override fun isAvailable() = false }
        val smaatoInit = SmaatoInitAdapterImpl(app, devSettings).apply {
            gdprManager = gdpr
            // All dispatchers are Main, so the init work is queued on the main looper and only
            // runs when the test idles it.
            dispatchers = CoroutineDispatchers(Dispatchers.Main, Dispatchers.Main, Dispatchers.Main, CoroutineScope(Dispatchers.Main))
            devSettingsRepository = devSettings
        }
        // Slots of networks whose init adapters are not in the build answer as the fail adapter.
        val registry = AdNetworkRegistry(
            object : InHouseInitAdapter, NetworkAdapter by fail {}, object : DummyInitAdapter, NetworkAdapter by fail {},
            object : AdMobInitAdapter2, NetworkAdapter by fail {}, object : AppLovinInitAdapter, NetworkAdapter by fail {},
            fail, object : InitAdapterMarkerA, NetworkAdapter by fail {}, object : VerizonContract, NetworkAdapter by fail {},
            object : AmazonInitAdapter, NetworkAdapter by fail {}, object : FacebookContract, NetworkAdapter by fail {},
            object : BidMachineInitAdapter, NetworkAdapter by fail {}, smaatoInit,
            object : InitAdapterMarkerB, NetworkAdapter by fail {}, object : InitAdapterMarkerD, NetworkAdapter by fail {},
            object : InitAdapterMarkerC, NetworkAdapter by fail {}, object : InitAdapterMarkerE, NetworkAdapter by fail {},
            object : ChartboostContract, NetworkAdapter by fail {}, object : UnityContract, NetworkAdapter by fail {},
            object : YandexContract, NetworkAdapter by fail {}, object : AdColonyInitAdapter2, NetworkAdapter by fail {},
        )
        // A phone device type fixes which banner size the resolver picks.
        val sizes = AdSizeResolver(object : DeviceTypeProvider {
            override fun getDeviceType() = DeviceTypeProvider.DeviceType.PHONE
        })
        val banner = SmaatoBannerAdapter(app, sizes).apply {
            // The lambda throws if it is called; with the timeout of 0 passed to loadAdapter
            // below, the test expects no init timer to be asked for.
            initAdapterLoaderFactory = AdapterInitializer(registry) { error("no init timer at timeout 0") }
        }
        // Measured and laid out at 1080 by 1920 so the placement has a real size to fit the banner
        // into.
        val frame = FrameLayout(app).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val placement = TopAdPlacement(frame)
        banner.setErrorListener(object : AdErrorListener {
            override fun onError(adapter: AdAdapter, msg: String) = Unit
            // The adapter reports a loaded banner here; the layout then takes its view.
            override fun onAdExpired(adapter: AdAdapter) = placement.setListener(adapter.getAdMetadata())
        })
        // Smaato's network id with app and space ids and no extra parameters.
        val config = AdNetworkAdapterConfig(AdNetwork.Smaato.networkId, "app", "space", null)
        // Timeout 0 in standard mode; the result is null when the adapter does not load, which is
        // what the GDPR test expects.
        val loaded = banner.loadAdapter(config, 0, AdapterMode.StandardMode, null)
        // Runs the init work queued on Main before load is called; the second idle, after load,
        // lets the banner arrive and the listener place it.
        shadowOf(Looper.getMainLooper()).idle()
        loaded?.load()
        shadowOf(Looper.getMainLooper()).idle()
        return loaded to frame
    }

    /**
     * Depth-first search of the child views, returning the first BannerView found at any depth, or
     * null.
     */
    private fun ViewGroup.findBanner(): BannerView? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { it as? BannerView ?: (it as? ViewGroup)?.findBanner() }

    @Test
    fun consentedNetworkShowsItsBannerInTheLayout() {
        val (adapter, frame) = load(gdprApplies = false)
        assertNotNull(adapter)
        assertTrue(frame.findBanner() != null)
    }

    @Test
    fun withoutConsentUnderGdprNoBannerLoads() {
        // GDPR applies and no consent is given, so neither an adapter nor a banner view is
        // expected.
        val (adapter, frame) = load(gdprApplies = true)
        assertNull(adapter)
        assertNull(frame.findBanner())
    }
}
