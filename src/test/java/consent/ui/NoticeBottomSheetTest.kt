/*
 * Builds a CmpGdprManager from three inputs: a remote config that enables the consent platform, a
 * cache file whose config puts the notice at the bottom, and a consent host on a closed local
 * port, so requests to it are refused. After init, the test polls until the state leaves
 * IN_PROGRESS. It then shows the dialog on a Robolectric activity, clicks agree, and checks the
 * stored TC string and the cleared notice fragment.
 */
package consent.ui

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.consent.CmpGdprManager
import app.consent.DidomiCmpAdapter
import app.consent2.ConsentModule
import app.consent2.ConsentState
import com.garvolor.colorbynumber.oilpainting.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iabtcf.decoder.TCString
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The consent notice on a phone when the config places it at the bottom (the SDK's cached copy of
 * the console's config): the app's consent dialog is the bottom-sheet notice, and its "agree"
 * records the user's consent and closes it.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeBottomSheetTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun stateOf(manager: CmpGdprManager): ConsentState {
        // getConsentState runs on IO while this thread keeps idling the main looper, so any
        // main-thread work it waits for can still run.
        val state = CoroutineScope(Dispatchers.IO).async { manager.getConsentState() }
        while (!state.isCompleted) {
            Thread.sleep(5)
            idle()
        }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return state.getCompleted()
    }

    @Test
    fun bottomNoticeAgreeRecordsConsent() {
        // Binding to port 0 and then closing the socket gives a port that was free, so connections
        // to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("consent.host", "https://127.0.0.1:$closedPort/")
        val bundled = app.assets.open("didomi_config.json").bufferedReader().readText()
        File(app.filesDir, "didomi_config_cache.json")
            .writeText(bundled.replaceFirst("\"position\": \"popup\"", "\"position\": \"bottom\""))
        // Both singletons are reset so this test gets fresh instances.
        ConsentSdk.instance = null
        TaskExecutor.instance = null
        val manager = CmpGdprManager(
            app,
            object : ConsentModule.RemoteConfigSource {
                override suspend fun saveConsent(consentString: String, gdprApplicable: Boolean) = Unit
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
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass asks for the state again; the loop stops on any other state or after 20
        // seconds, without failing on its own.
        while (stateOf(manager) == ConsentState.IN_PROGRESS && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        val sdk = ConsentSdk.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        manager.showConsentDialog(activity)
        idle()

        val notice = sdk.noticeFragment as ConsentNoticeFragment2
        assertTrue(notice.dialog is BottomSheetDialog && notice.dialog!!.isShowing)
        notice.requireView().findViewById<View>(R.id.button_agree).performClick()
        idle()

        val tcString = PreferenceManager.getDefaultSharedPreferences(app).getString("IABTCF_TCString", null)!!
        // Purpose 1 in the decoded string's consent set shows the agree click was written to the
        // default preferences.
        assertTrue(TCString.decode(tcString).purposesConsent.contains(1))
        assertNull(sdk.noticeFragment)
    }
}
