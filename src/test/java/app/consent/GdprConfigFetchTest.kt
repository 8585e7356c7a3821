package app.consent

import app.consent2.ConsentModule.GdprManager
import app.consent2.ConsentState
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The GDPR manager as the app binds it reads its config from the content server through AppApi:
 * the server's answer (here GDPR not applicable, as for a user outside the EU) decides its state;
 * with no server it reports a CMP error.
 */
@RunWith(RobolectricTestRunner::class)
class GdprConfigFetchTest {

    private val manager = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(GdprManager::class.java)

    @Test
    fun theServersConfigDecidesTheConsentState() {
        val api = Files.createDirectories(Files.createTempDirectory("gdpr").resolve("api"))
        Files.writeString(api.resolve("config-gdpr.json"), """{"data": {"gdprApplicable": false, "cmpConfig": null}}""")
        ContentServer.start(0, api.parent).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            awaitIdling { manager.reloadConsent() }
            assertEquals(ConsentState.GDPR_NOT_REQUIRED, awaitIdling { manager.getConsentState() })
        }
        awaitIdling { manager.reloadConsent() }
        assertEquals(ConsentState.CMP_ERROR, awaitIdling { manager.getConsentState() })
    }
}
