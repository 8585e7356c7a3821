package app.analytics

import app.info.model.AnalyticsTracker
import app.info.model.ConsentAnswer
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The vendors' analytics as a new user meets them, from the start (the launcher with the content
 * server's analytics config, the consent notice agreed): the agreement starts the analytics of the
 * vendor it consents to (Adjust) in that same process, and the vendor gets the app's events.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsAfterConsentTest {

    @After
    fun stop() {
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    @Test
    fun agreeingOnTheNoticeStartsTheVendorsAnalytics() = ContentServer.start(0).use { server ->
        System.setProperty(PluginApi.HOST_PROPERTY, server.url())
        startAsNewUser()
        fun adjust() = ShadowLog.getLogs().filter { it.tag == "Adjust" }.map { it.msg }
        idleMainUntil { "stand-in: onCreate" in adjust() }
        // the event the rate-us answer sends, one of the vendor's events in the config
        runBlocking {
            (RuntimeEnvironment.getApplication() as App).appScope.getInstance(AnalyticsTracker::class.java)
                .trackConsentAnswer(ConsentAnswer.ACCEPTED)
        }
        idleMainUntil { adjust().any { it.startsWith("stand-in: trackEvent adj-rateus") } }
        assertTrue(adjust().toString(), "stand-in: onCreate" in adjust())
        assertTrue(adjust().toString(), adjust().any { it.startsWith("stand-in: trackEvent adj-rateus") && "Result=Accepted" in it })
    }
}
