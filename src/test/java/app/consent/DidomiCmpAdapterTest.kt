package app.consent

import android.os.Looper
import android.preference.PreferenceManager
import app.consent2.AdNetwork
import app.consent2.ConsentModule
import app.consent2.ConsentState
import com.iabtcf.decoder.TCString
import consent.ui.ConsentSdk
import consent.ui.TaskExecutor
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The consent job end to end: GdprManager starts the consent SDK through its adapter, the user
 * accepts all on the notice, and the TCF string the app reads carries the ad vendors' consent.
 */
@RunWith(RobolectricTestRunner::class)
class DidomiCmpAdapterTest {

    @Test
    fun acceptAllStoresATcfStringWithTheVendorsConsent() = runBlocking {
        // a fresh consent SDK as in a new process (an earlier test's one is done); its server is a
        // closed port on this machine: the bundled files answer
        ConsentSdk.instance = null
        TaskExecutor.instance = null
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("consent.host", "https://127.0.0.1:$closedPort/")
        val app = RuntimeEnvironment.getApplication()
        val saved = mutableListOf<String>()
        val manager = CmpGdprManager(
            app,
            object : ConsentModule.RemoteConfigSource {
                override suspend fun saveConsent(consentString: String, gdprApplicable: Boolean) {
                    saved += consentString
                }
                override suspend fun fetchRemoteConfig() = ConsentModule.RemoteConfig(
                    gdprApplicable = true, cmpEnabled = true,
                    cmpNetwork = ConsentModule.CmpConfig.DidomiConfig("00000000-0000-0000-0000-000000000000")
                )
                override suspend fun refresh() = Unit
            },
            didomiCmpAdapterProvider = { DidomiCmpAdapter() },
            scope = CoroutineScope(Dispatchers.Unconfined)
        )
        manager.init()
        val sdk = ConsentSdk.getInstance()
        val deadline = System.currentTimeMillis() + 20_000
        while (manager.getConsentState() == ConsentState.IN_PROGRESS && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(ConsentState.DIALOG_CLOSED, manager.getConsentState())
        assertFalse(manager.getVendorStatus(AdNetwork.AdMob).hasConsent)

        // The notice's "agree to all"
        assertTrue(sdk.updateConsent(true, true, true, true))
        shadowOf(Looper.getMainLooper()).idle()

        val tcString = PreferenceManager.getDefaultSharedPreferences(app).getString("IABTCF_TCString", null)!!
        val decoded = TCString.decode(tcString)
        assertTrue(decoded.vendorConsent.contains(755))
        assertTrue(decoded.vendorConsent.contains(793))
        assertTrue(decoded.purposesConsent.contains(1))
        assertEquals(listOf(tcString), saved)
        assertTrue(manager.getVendorStatus(AdNetwork.AdMob).hasConsent)
    }
}
