package app.analytics

import ads.config.network.AdFormat2
import app.ads.MediationAdsHarness
import app.info.model.AnalyticsTracker
import app.info.model.ConsentAnswer
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.vbplugin.PluginApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The vendors' analytics as a new user meets them, from the start (the launcher with the content
 * server's analytics config, which lists Flurry, Singular and Amplitude before Firebase and
 * Adjust): agreeing on the consent notice starts each vendor's analytics in that same process, and
 * the vendor gets the app's events; disagreeing to all starts none.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsAfterConsentTest {

    @After
    fun stop() {
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /** The content server with Flurry (1), Singular (2) and Amplitude (3) added to its analytics config. */
    private fun serveAllVendors() = MediationAdsHarness.serve("config-analytics.json" to { config ->
        config.replace("\"adapters\": [", "\"adapters\": [" + (1..3).joinToString("") {
            """{"serviceId": $it, "apiKey": "key", "options": {"secret": "secret"}, "events": "{\"events\": [{\"name\": \"RateUs_Request\"}]}"},"""
        })
    })

    /** The vendors whose analytics started. */
    private fun launched() = ShadowLog.getLogs().map { it.msg }
        .filter { it.startsWith("Analytics: ") && it.contains(": launch. Supported events") }.map { it.split(": ")[1] }.sorted()

    @Test
    fun agreeingOnTheNoticeStartsTheVendorsAnalytics() = serveAllVendors().use {
        startAsNewUser()
        fun adjust() = ShadowLog.getLogs().filter { it.tag == "Adjust" }.map { it.msg }
        idleMainUntil { "stand-in: onCreate" in adjust() }
        assertEquals(listOf("Adjust", "Amplitude", "Firebase", "Flurry", "Singular"), launched())
        // the event the rate-us answer sends, one of the vendor's events in the config
        runBlocking {
            (RuntimeEnvironment.getApplication() as App).appScope.getInstance(AnalyticsTracker::class.java)
                .trackConsentAnswer(ConsentAnswer.ACCEPTED)
        }
        idleMainUntil { adjust().any { it.startsWith("stand-in: trackEvent adj-rateus") } }
        assertTrue(adjust().toString(), adjust().any { it.startsWith("stand-in: trackEvent adj-rateus") && "Result=Accepted" in it })
    }

    /** Adjust's events without their list (the vendor still starts): an ad's revenue is still taken. */
    @Test
    fun adjustEventsWithoutTheirListStillTakeRevenue() = MediationAdsHarness.serve("config-analytics.json" to {
        it.replace("""\"events\": [{\"name\": \"Session_Started\", \"token""", """\"list\": [{\"name\": \"Session_Started\", \"token""")
    }).use {
        startAsNewUser()
        val tracker = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(AnalyticsTracker::class.java)
        runBlocking { tracker.trackConsentAnswer(ConsentAnswer.ACCEPTED) }
        // Firebase got the event, so the vendors' analytics have started
        idleMainUntil { ShadowLog.getLogs().any { it.tag == "FirebaseAnalytics" && it.msg.startsWith("stand-in: logEvent RateUs_Request") } }
        runBlocking { tracker.trackRevenue(0.01, AdFormat2.banner) }
        assertTrue(ShadowLog.getLogs().none { it.msg == "unable to track revenue" })
    }

    @Test
    fun disagreeingStartsNoVendorsAnalytics() = serveAllVendors().use {
        startAsNewUser(agree = false)
        idleMainUntil { ShadowLog.getLogs().any { it.msg == "cannot start Adjust analytics because of GDPR no consent" } }
        assertEquals(emptyList<String>(), launched())
    }
}
