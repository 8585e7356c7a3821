package ads.tracker

import analytics.config.AnalyticsComponent
import android.os.Looper
import com.garvolor.colorbynumber.App
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The analytics config as AnalyticsModule binds it: loaded from the content server through AppApi
 * and saved; when the server fails, the saved config is the one published.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsRepositoryTest {

    private val scope = (RuntimeEnvironment.getApplication() as App).appScope
    private val repository = scope.getInstance(AnalyticsGateway::class.java)
    private val saved = scope.getInstance(AnalyticsComponent.AnalyticsPreferences::class.java)

    @Test
    fun loadsTheServersConfigAndFallsBackToTheSavedOne() {
        val serverConfig = AnalyticsComponent.AnalyticsConfig(emptyList(), "")
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url())
            assertEquals(serverConfig, offMain { repository.loadConfig(); repository.getConfig() })
            assertEquals(serverConfig, offMain { saved.getConfig() })
        }

        val earlier = AnalyticsComponent.AnalyticsConfig(
            listOf(AnalyticsComponent.AnalyticsAdapterConfig(1, "key", "", null)), "uce"
        )
        assertEquals(earlier, offMain { saved.saveConfig(earlier); repository.loadConfig(); repository.getConfig() })
    }

    /** Runs [block] off the main thread, idling the main looper until it is done. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun <T> offMain(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 15_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        return result.getCompleted()
    }
}
