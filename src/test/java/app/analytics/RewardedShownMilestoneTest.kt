/*
 * Checks that a rewarded video counted as shown sends two plugin events in order: the shown event
 * with its trigger, then the first-rewarded-video milestone. The app scope's AnalyticsEventSink
 * binding is replaced so trackEvent calls are recorded.
 */
package app.analytics

import analytics.config.AnalyticsEventSink
import app.billing.reporting.Event
import app.billing.reporting.RevenueType
import app.info.model.AnalyticsTracker
import android.preference.PreferenceManager
import com.garvolor.colorbynumber.App
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A rewarded video shown, through AnalyticsTracker with the StatsTracker and EventRepository
 * AnalyticsModule binds, sends the shown event and the first-rewarded-video milestone to the plugin.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedShownMilestoneTest {
    /**
     * The server starts when the test instance is built, and the host properties point at it
     * before the app scope is used.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        // Cleared so later tests do not reach this closed server.
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun firstRewardedVideoInTheFirstWeekSendsItsMilestone() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        // commit() writes the seeded count synchronously, so it is stored before the tracker reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("REWARDED_SHOWN_COUNT", 1).commit()
        val sent = mutableListOf<Event>()
        // Only trackEvent records. Logged events, config loads and revenue reports are dropped.
        val scope = Toothpick.openScope(App.SCOPE_NAME).installTestModules(object : Module() {
            init {
                bind(AnalyticsEventSink::class.java).toInstance(object : AnalyticsEventSink {
                    override suspend fun trackEvent(event: Event) { sent += event }
                    override suspend fun logEvent(event: Event) {}
                    override suspend fun loadConfig() = true
                    override suspend fun reportRevenue(value: Double, currency: String, type: RevenueType) {}
                })
            }
        })

        // The trigger passed here, "Bonus", is expected back as the shown event's Trigger param.
        scope.getInstance(AnalyticsTracker::class.java).trackLevelStart("Bonus", 3)

        assertEquals(listOf("OP_Ad_RewardedVideo_Shown", "OP_Video_Shown_1_In_7d"), sent.map { it.key })
        assertEquals("Bonus", sent[0].params?.get("Trigger"))
    }
}
