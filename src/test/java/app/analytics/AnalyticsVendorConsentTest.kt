package app.analytics

import app.consent2.ConsentModule.GdprManager
import app.info.model.AnalyticsTracker
import app.info.model.ConsentAnswer
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * An event from the app's tracker goes through the sink AnalyticsModule binds (AnalyticsManager) to
 * the vendor SDKs of the analytics config the app's start loads from the content server, once the
 * GDPR manager (started as the main activity starts it) knows the consent: outside GDPR consent
 * counts as given and Firebase logs the event with its params; where GDPR applies and no consent was
 * given, no vendor SDK is started.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsVendorConsentTest {

    private val app = RuntimeEnvironment.getApplication() as App

    private fun logs() = ShadowLog.getLogs().map { it.msg }

    private fun startWithGdpr(gdprJson: String) {
        File(dataDir, "api/config-gdpr.json").writeText(gdprJson)
        app.appScope.getInstance(GdprManager::class.java).init()
    }

    private fun trackConsentAnswer() = runBlocking {
        app.appScope.getInstance(AnalyticsTracker::class.java).trackConsentAnswer(ConsentAnswer.DECLINED)
    }

    @Test
    fun eventWithItsParamsReachesFirebaseWithConsent() {
        startWithGdpr("""{"data": {"gdprApplicable": false, "cmpConfig": null}}""")
        trackConsentAnswer()
        idleMainUntil { logs().any { it.startsWith("stand-in: logEvent RateUs_Request") } }
        assertTrue(logs().toString(), logs().any { it.startsWith("stand-in: logEvent RateUs_Request") && "Result=Declined" in it })
    }

    @Test
    fun eventIsHeldBackWhereGdprAppliesWithoutConsent() {
        startWithGdpr("""{"data": {"gdprApplicable": true, "cmpConfig": null}}""")
        idleMainUntil { "cannot start Adjust analytics because of GDPR no consent" in logs() }
        trackConsentAnswer()
        assertTrue(logs().toString(), "Analytics: Firebase: not created because of GDPR has no consent" in logs())
        assertEquals(emptyList<String>(), logs().filter { it.startsWith("stand-in: logEvent") || it.startsWith("stand-in: trackEvent") })
    }

    companion object {
        private lateinit var dataDir: File
        private lateinit var server: ContentServer

        /** The content server, there before the app starts, on a copy of its data (the GDPR answer varies). */
        @BeforeClass
        @JvmStatic
        fun serve() {
            dataDir = Files.createTempDirectory("analytics-data").toFile()
            ContentServer.defaultDataDir().toFile().copyRecursively(dataDir)
            server = ContentServer.start(0, dataDir.toPath())
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        }

        @AfterClass
        @JvmStatic
        fun close() {
            server.close()
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
            dataDir.deleteRecursively()
        }
    }
}
