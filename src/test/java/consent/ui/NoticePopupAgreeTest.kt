/*
 * Drives the phone consent flow under Robolectric. The consent manager starts against an
 * unreachable consent host and a fixed remote config. The test waits until the manager's state
 * leaves IN_PROGRESS, opens the notice through the SDK, and checks the notice's buttons. It then
 * clicks agree and checks the TC string stored in default shared preferences, along with the
 * cleared fragment reference.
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
import com.iabtcf.decoder.TCString
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The consent notice on a phone: the SDK opens NoticePopupFragment with its buttons, and
 * "agree" records the user's consent (the TCF string carries the vendors) and closes the notice.
 */
@RunWith(RobolectricTestRunner::class)
class NoticePopupAgreeTest {

    @Test
    fun agreeOnTheNoticeRecordsConsent() = runBlocking {
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there. The consent host set next therefore points at a port where no server
        // answers.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("consent.host", "https://127.0.0.1:$closedPort/")
        val app = RuntimeEnvironment.getApplication()
        // a fresh SDK and executor, as in a new process: another test in this JVM may have given consent
        // and left the SDK's cache refresh retrying on the one executor thread
        ConsentSdk.instance = null
        TaskExecutor.instance = null
        // Dispatchers.Unconfined runs the manager's coroutines on the calling thread up to their
        // first suspension, not on a separate dispatcher.
        val manager = CmpGdprManager(
            app,
            object : ConsentModule.RemoteConfigSource {
                // saveConsent and refresh do nothing, and fetchRemoteConfig answers every call
                // with GDPR applicable, the CMP enabled and a Didomi config.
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
        // Polls for up to 20_000 ms, sleeping 20 ms per round and idling the main looper so that
        // main-thread work posted during init can run. The loop also stops at the deadline even if
        // the state is still IN_PROGRESS.
        val deadline = System.currentTimeMillis() + 20_000
        while (manager.getConsentState() == ConsentState.IN_PROGRESS && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val sdk = ConsentSdk.getInstance()
        // setup() takes the activity through create, start and resume, so it can host the notice.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        sdk.showNotice(activity)
        // Runs the main-thread work that showNotice posted, so the notice fragment has a view
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val notice = sdk.noticeFragment as NoticePopupFragment
        val view = notice.requireView()
        assertTrue(view.findViewById<View>(R.id.button_disagree) != null)
        // Either learn-more button may be the visible one, and the assertion accepts both.
        assertTrue(view.findViewById<View>(R.id.button_learn_more).visibility == View.VISIBLE ||
            view.findViewById<View>(R.id.button_learn_more_link).visibility == View.VISIBLE)
        view.findViewById<View>(R.id.button_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The !! makes the test fail here if agreeing stored no string under IABTCF_TCString.
        val tcString = PreferenceManager.getDefaultSharedPreferences(app).getString("IABTCF_TCString", null)!!
        val decoded = TCString.decode(tcString)
        // The decoded consent must include vendor id 755 and purpose 1.
        assertTrue(decoded.vendorConsent.contains(755))
        assertTrue(decoded.purposesConsent.contains(1))
        // After agree and the idle, the SDK no longer holds the notice fragment.
        assertNull(sdk.noticeFragment)
    }
}
