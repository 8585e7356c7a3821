/*
 * Runs AnalyticsManager end to end with a fixed config and a consent source that grants
 * everything, then reads what was logged under the "Adjust" tag. The event is tracked before the
 * config is loaded, so it must be held and sent once loading succeeds. A single background thread
 * and a fixed wait let that work finish before the log is read.
 */
package ads.tracker

import analytics.config.AnalyticsComponent.AnalyticsAdapterConfig
import analytics.config.AnalyticsConfig
import app.analytics.CoroutineDispatchers
import app.billing.reporting.Event
import app.billing.reporting.Identifier
import app.consent2.AdNetwork
import app.consent2.GdprVendorStatus
import app.consent2.VendorConsentSource
import app.consent2.VendorId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executors

/** Where GDPR applies, an app event goes through AnalyticsManager to the vendor SDK its config names once consent is given. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {
    /**
     * The adapter's event table: the app event picture_started maps to token tok1, with no fixed
     * params.
     */
    private val adjustEvents = """{"events":[{"name":"picture_started","token":"tok1","params":null}]}"""

    private fun adjustLines(): List<String> = runBlocking {
        // Service id 6 with its app token; the event table is passed as the JSON string above.
        val config = AnalyticsConfig(listOf(AnalyticsAdapterConfig(6, "app-token", adjustEvents, null)), "")
        val gateway = object : AnalyticsGateway {
            override suspend fun getConfig() = config
            override suspend fun loadConfig() {}
            override suspend fun setUceSentEvent(eventId: String) {}
            override suspend fun getUceSentEvent(eventId: String) = false
            override suspend fun setCriterionValue(networkId: String, value: Double) {}
            override fun getConfigFlow(): Flow<AnalyticsConfig?> = flowOf(config)
            override suspend fun getCriterionValue(networkId: String): Double? = null
        }
        // A custom vendor status whose consent flag is true; every consent query below answers
        // with it or with true.
        val status = GdprVendorStatus(VendorId.Custom("adjust"), true, "", true)
        val consents = object : VendorConsentSource {
            override fun observeGdprApplicable() = flowOf(true)
            override fun observeVendorConsent(adNetwork: AdNetwork) = flowOf(status)
            override fun observeVendorConsents(vararg adNetworks: AdNetwork) =
                flowOf(adNetworks.associateWith { status })
            override fun isConsentGranted(status: GdprVendorStatus) = status.hasConsent
            override fun observeNetworkConsent(adNetwork: AdNetwork) = flowOf(true)
            override fun getVendorStatus(adNetwork: AdNetwork) = status
            override fun hasConsent(adNetwork: AdNetwork) = true
        }
        // one background thread, so the start and the replay of queued events run in order
        val background = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        // Main work runs Unconfined in the calling thread; both background slots share the
        // single-thread dispatcher.
        val dispatchers = CoroutineDispatchers(Dispatchers.Unconfined, background, background, GlobalScope)
        val manager = AnalyticsManager(RuntimeEnvironment.getApplication(), dispatchers, consents, gateway,
            object : Identifier { override val id = "user-1" })

        // Tracked before loadConfig, when no adapter exists yet, so the event reaches the vendor
        // only if it is kept and replayed.
        manager.trackEvent(Event("picture_started", mapOf("id" to "7")))
        // loadConfig must report success, or no adapter is started.
        assertTrue(manager.loadConfig())
        // A fixed wait for the background thread to finish the start and replay; close then stops
        // the executor before the log is read.
        Thread.sleep(1000)
        background.close()
        ShadowLog.getLogsForTag("Adjust").map { it.msg }
    }

    @Test
    fun eventReachesAdjustWithItsParams() {
        // The logged line carries the event's token and the tracked params map.
        assertTrue(adjustLines().contains("stand-in: trackEvent tok1 {id=7}"))
    }
}
