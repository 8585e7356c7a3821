package ads.tracker

import analytics.config.AnalyticsComponent
import analytics.config.AnalyticsEventSink
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The analytics config as AnalyticsModule binds it: loaded from the content server through AppApi
 * (each adapter's event list read from its transport form back to the plain list of the server's
 * data) and saved; when the server fails, the saved config is the one published, and without one the
 * manager has no config.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsRepositoryTest {

    private val scope = (RuntimeEnvironment.getApplication() as App).appScope
    private val repository = scope.getInstance(AnalyticsGateway::class.java)
    private val saved = scope.getInstance(AnalyticsComponent.AnalyticsPreferences::class.java)

    @Test
    fun loadsTheServersConfigAndFallsBackToTheSavedOne() {
        val adapters = JSONObject(File(ContentServer.defaultDataDir().toFile(), "api/config-analytics.json").readText())
            .getJSONObject("data").getJSONArray("adapters")
        val serverConfig = AnalyticsComponent.AnalyticsConfig((0 until adapters.length()).map { i ->
            with(adapters.getJSONObject(i)) {
                AnalyticsComponent.AnalyticsAdapterConfig(getInt("serviceId"), getString("apiKey"), getString("events"), null)
            }
        }, "")
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            assertEquals(serverConfig, awaitIdling { repository.loadConfig(); repository.getConfig() })
            assertEquals(serverConfig, awaitIdling { saved.getConfig() })
        }

        val earlier = AnalyticsComponent.AnalyticsConfig(
            listOf(AnalyticsComponent.AnalyticsAdapterConfig(1, "key", "", null)), "uce"
        )
        // again until no load the app's start made while the server was up lands after it
        fun fallback() = awaitIdling { saved.saveConfig(earlier); repository.loadConfig(); repository.getConfig() }
        idleMainUntil { fallback() == earlier }
        assertEquals(earlier, fallback())
    }

    @Test
    fun withNeitherServerNorSavedConfigTheManagerHasNone() {
        System.setProperty(PluginApi.HOST_PROPERTY, "http://localhost:1/")
        assertFalse(awaitIdling { scope.getInstance(AnalyticsEventSink::class.java).loadConfig() })
    }
}
