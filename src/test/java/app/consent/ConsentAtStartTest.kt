package app.consent

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache2.CacheEntry
import app.consent.ui2.VendorSelectionState
import app.consent2.AdNetwork
import app.consent2.ConsentModule.GdprManager
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import com.iabtcf.decoder.TCString
import consent.ui.ConsentSdk
import consent.ui.NoticePopupFragment
import consent.ui.PurposesDialogFragment2
import consent.ui.TaskExecutor
import consent.ui.VendorDetailFragment
import consent.ui.VendorsBottomSheet
import contentserver.ContentServer
import io.didomi.sdk.switchlibrary.RMTristateSwitch
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The consent notice in the running app, with the content server answering that GDPR applies and
 * naming the consent SDK (as for a user in the EU): MainActivity's first resume shows the notice;
 * the device back leaves it; its showing is posted; the user's choice is stored, read by the ads'
 * vendor check, and a restarted activity shows no notice; a vendor's detail names its purposes.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentAtStartTest {

    private val app = RuntimeEnvironment.getApplication() as App

    /** The content server, whose GDPR config says GDPR applies and names the CMP with id 7. */
    private fun gdprServer() = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    /** Starts MainActivity as the launcher does, with a fresh consent SDK as in a new process, until the notice shows. */
    private fun startUntilNotice(): ActivityController<MainActivity> {
        ConsentSdk.instance = null
        TaskExecutor.instance = null
        with(VendorSelectionState.INSTANCE) { consentVendors.clear(); legIntVendors.clear(); additionalVendors.clear(); requiredVendors.clear() }
        // the SDK's server is a closed port on this machine: the bundled files answer
        System.setProperty("consent.host", "https://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleMainUntil { ConsentSdk.getInstance().noticeFragment != null }
        return controller
    }

    /** The notice's learn-more: the preferences sheet. */
    private fun openPreferences(activity: MainActivity): PurposesDialogFragment2 {
        val notice = ConsentSdk.getInstance().noticeFragment!!.requireView()
        val learnMore = notice.findViewById<View>(R.id.button_learn_more)
        (if (learnMore.visibility == View.VISIBLE) learnMore else notice.findViewById(R.id.button_learn_more_link)).performClick()
        idleMainUntil { activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES") != null }
        return activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES") as PurposesDialogFragment2
    }

    private fun tcString() = TCString.decode(PreferenceManager.getDefaultSharedPreferences(app).getString("IABTCF_TCString", null)!!)

    private val gdpr get() = app.appScope.getInstance(GdprManager::class.java)

    @Test
    fun theFirstStartShowsTheNoticeAndARestartAfterDisagreeDoesNot() {
        gdprServer().use { server ->
            val first = startUntilNotice()
            assertTrue(ConsentSdk.getInstance().noticeFragment is NoticePopupFragment)
            // the notice's learn-more, then the preferences' "disagree to all"
            openPreferences(first.get()).dialog!!.findViewById<View>(R.id.button_disagree).performClick()
            idleMainUntil { ConsentSdk.getInstance().noticeFragment == null }
            assertNull(ConsentSdk.getInstance().noticeFragment)

            // disagree to all is stored: the TCF string gives no purpose or vendor consent, and the ads have none
            assertFalse(tcString().purposesConsent.contains(1))
            assertFalse(tcString().vendorConsent.contains(755))
            assertFalse(gdpr.hasConsent(AdNetwork.AdMob))
            // and sent to the content server
            val stored = PreferenceManager.getDefaultSharedPreferences(app).getString("IABTCF_TCString", null)!!
            fun sent() = server.recordedPosts().any { it.path == "/v1/gdpr/consent/changed" && it.body.contains(stored) }
            idleMainUntil { sent() }
            assertTrue(sent())

            // the activity restarted: its resume finds the choice made and shows no notice
            first.pause().stop().destroy()
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleMainUntil { again.supportFragmentManager.findFragmentById(R.id.container) != null }
            assertNull(ConsentSdk.getInstance().noticeFragment)
            assertTrue(again.supportFragmentManager.fragments.none { it is NoticePopupFragment })
        }
    }

    @Test
    fun aPurposeSwitchedOffInThePreferencesIsStoredAndReadByTheAdsVendorCheck() {
        gdprServer().use {
            val purposes = openPreferences(startUntilNotice().get())
            val list = purposes.dialog!!.findViewById<RecyclerView>(R.id.purposes_view)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            list.layout(0, 0, 1080, list.measuredHeight)

            // every purpose on (one click), "Measure ad performance" (Google's alone) off (a second click)
            for (position in 0 until list.adapter!!.itemCount) {
                val row = list.findViewHolderForAdapterPosition(position)!!.itemView
                val switch = row.findViewById<RMTristateSwitch>(R.id.purpose_item_switch)
                if (switch.visibility != View.VISIBLE) continue
                switch.performClick()
                if (row.findViewById<TextView>(R.id.purpose_item_title).text.toString() == "Measure ad performance") switch.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            purposes.dialog!!.findViewById<View>(R.id.button_save).performClick()
            idleMainUntil { PreferenceManager.getDefaultSharedPreferences(app).contains("IABTCF_TCString") }

            assertFalse(tcString().purposesConsent.contains(7))
            assertTrue(tcString().purposesConsent.contains(1))
            // the ads' vendor check: Google asks for purpose 7, Amazon does not
            assertFalse(gdpr.hasConsent(AdNetwork.AdMob))
            assertTrue(gdpr.hasConsent(AdNetwork.Amazon))
        }
    }

    @Test
    fun theDeviceBackLeavesTheNoticeShowing() {
        gdprServer().use {
            startUntilNotice()
            val notice = ConsentSdk.getInstance().noticeFragment!!
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
                notice.dialog!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK))
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ConsentSdk.getInstance().noticeFragment === notice && notice.dialog!!.isShowing)
        }
    }

    @Test
    fun theNoticeShowingIsPostedToTheContentServer() {
        gdprServer().use { server ->
            startUntilNotice()
            fun posted() = server.recordedPosts().any { it.path == "/v1/gdpr/consent/notice-shown" }
            idleMainUntil { posted() }
            assertTrue(posted() && ConsentSdk.getInstance().noticeFragment!!.dialog!!.isShowing)
        }
    }

    @Test
    fun aVendorsDetailNamesItsPurposes() {
        gdprServer().use {
            val activity = startUntilNotice().get()
            openPreferences(activity).dialog!!.findViewById<View>(R.id.purposes_vendor_button).performClick()
            idleMainUntil { activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.VENDORS") != null }
            val vendors = activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.VENDORS") as VendorsBottomSheet
            val list = vendors.dialog!!.findViewById<RecyclerView>(R.id.vendors_recycler_view)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.vendor_item_title).performClick()
            fun detail() = vendors.childFragmentManager.findFragmentByTag("io.didomi.dialog.VENDOR_DETAIL") as VendorDetailFragment?
            idleMainUntil { detail()?.view != null }
            // every vendor of the list asks consent for purposes 1 and 2
            val purposes = detail()!!.requireView().findViewById<TextView>(R.id.vendor_consent_dataprocessing_list).text.toString()
            assertTrue(purposes, purposes.endsWith("\u2022 Select basic ads\n\u2022 Store and/or access information on a device"))
        }
    }

    @Test
    fun twoLoadersWaitingOfflineForStaleFilesBothGoOnWhenTheDeviceReconnects() {
        gdprServer().use {
            startUntilNotice()
            val sdk = ConsentSdk.getInstance()
            val connectivity = shadowOf(sdk.consentRepository.connectivityManager)
            val online = sdk.consentRepository.connectivityManager.activeNetworkInfo
            connectivity.setActiveNetworkInfo(null)
            val closed = System.getProperty("consent.host")
            val loaders = listOf("a.json", "b.json").map { name ->
                thread(isDaemon = true) { sdk.configProvider.fetcher.loadContent(CacheEntry(closed + name, true, name, 3600, null, false, 0L, true), 0L, 0L, true) }
            }
            idleMainUntil { loaders.all { it.state == Thread.State.WAITING } }
            connectivity.setActiveNetworkInfo(online)
            app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            shadowOf(Looper.getMainLooper()).idle()
            loaders.forEach { it.join(10_000) }
            assertTrue(loaders.none { it.isAlive })
        }
    }
}
