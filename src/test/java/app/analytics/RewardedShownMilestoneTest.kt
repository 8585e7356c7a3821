package app.analytics

import analytics.config.AnalyticsComponent
import app.billing.reporting.Event
import app.info.model.AnalyticsTracker
import android.preference.PreferenceManager
import com.garvolor.colorbynumber.App
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.analytics.AnalyticsUserProperty
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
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
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    @Test
    fun firstRewardedVideoInTheFirstWeekSendsItsMilestone() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("REWARDED_SHOWN_COUNT", 1).commit()
        val sent = mutableListOf<Event>()
        val scope = Toothpick.openScope(App.SCOPE_NAME).installTestModules(object : Module() {
            init {
                bind(ICoreAnalyticsApi::class.java).toInstance(object : ICoreAnalyticsApi {
                    override fun sendEvent(event: Any) { sent += event as Event }
                    override fun updateUserProperties(properties: List<AnalyticsUserProperty>) {}
                })
                // nothing binds the remote analytics config yet (its AppApi is out); not loaded here
                bind(AnalyticsComponent.ConfigSource::class.java).toInstance(object : AnalyticsComponent.ConfigSource {
                    override suspend fun loadConfig(): AnalyticsComponent.AnalyticsConfig = throw UnsupportedOperationException()
                })
            }
        })

        scope.getInstance(AnalyticsTracker::class.java).trackLevelStart("Bonus", 3)

        assertEquals(listOf("OP_Ad_RewardedVideo_Shown", "OP_Video_Shown_1_In_7d"), sent.map { it.key })
        assertEquals("Bonus", sent[0].params?.get("Trigger"))
    }
}
