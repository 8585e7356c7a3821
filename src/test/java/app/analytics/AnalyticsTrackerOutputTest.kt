package app.analytics

import app.billing.reporting.Event
import app.domain.device.DeviceInfo
import app.info.model.AnalyticsTracker
import app.info.model.ConsentAnswer
import app.info.model.EventRepository
import app.info.model.StatsTracker
import app.startup.data.ClockRepository
import com.garvolor.colorbynumber.App
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.analytics.AnalyticsUserProperty
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/** A tracker call, through AnalyticsTracker as AnalyticsModule binds it, reaches the plugin's analytics. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerOutputTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    private val sent = mutableListOf<Any>()
    private val properties = mutableListOf<AnalyticsUserProperty>()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun consentAnswerAndUserPropertiesGoToThePluginAnalytics() = runBlocking {
        RuntimeEnvironment.getApplication() as App
        val scope = Toothpick.openScope(App.SCOPE_NAME).installTestModules(object : Module() {
            init {
                bind(ICoreAnalyticsApi::class.java).toInstance(object : ICoreAnalyticsApi {
                    override fun sendEvent(event: Any) { sent += event }
                    override fun updateUserProperties(properties: List<AnalyticsUserProperty>) { this@AnalyticsTrackerOutputTest.properties += properties }
                })
                // other parts' collaborators, not reached by these calls
                bind(StatsTracker::class.java).toInstance(unused())
                bind(DeviceInfo::class.java).toInstance(unused())
                bind(EventRepository::class.java).toInstance(unused())
                bind(ClockRepository::class.java).toInstance(unused())
            }
        })
        val tracker = scope.getInstance(AnalyticsTracker::class.java)

        tracker.trackConsentAnswer(ConsentAnswer.DECLINED)
        tracker.setUserProperties(mapOf("Paywall" to "B"))

        val event = sent.single() as Event
        assertEquals("RateUs_Request", event.key)
        assertEquals(mapOf("Result" to "Declined"), event.params)
        assertEquals(listOf(AnalyticsUserProperty("Paywall", "B")), properties)
    }
}
