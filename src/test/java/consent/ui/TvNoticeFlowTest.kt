package consent.ui

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.consent.CmpGdprManager
import app.consent.DidomiCmpAdapter
import app.consent.ui.TvPurposesModel
import app.consent.ui2.PurposesViewModel2
import app.consent.ui2.VendorSelectionState
import app.consent2.ConsentModule
import app.consent2.ConsentState
import com.garvolor.colorbynumber.oilpainting.R
import consent.ui.view.TvViewFactory
import io.didomi.sdk.switchlibrary.RMSwitch
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The consent notice on an Android TV: with a config that allows the TV UI (as the consent
 * console's remote config may, here the SDK's cached copy of it) and the device in television
 * mode, the app's consent dialog is the TV notice popup, and its learn-more opens the TV purposes
 * dialog, where a purpose switched off is refused and turns the "all purposes" switch off; its
 * partners link opens the TV vendors list, where a vendor switched off is refused and turns the
 * "all partners" switch off; a vendor selected there opens its detail in the list's place, whose
 * consent pane records the vendor's consent; a purpose selected in the purposes dialog opens its
 * detail in the dialog's place, whose consent switch records the purpose's consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvNoticeFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Reads the manager's state off the main thread, idling the main looper until it answers. */
    private fun stateOf(manager: CmpGdprManager): ConsentState {
        val state = CoroutineScope(Dispatchers.IO).async { manager.getConsentState() }
        while (!state.isCompleted) {
            Thread.sleep(5)
            idle()
        }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return state.getCompleted()
    }

    @After
    fun phoneAgain() {
        val uiMode = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        // the vendors' choices live in one shared selection
        with(VendorSelectionState.INSTANCE) {
            consentVendors.clear(); legIntVendors.clear(); additionalVendors.clear(); requiredVendors.clear()
        }
    }

    /** Starts the consent manager as the app does, with the SDK's cached remote config allowing the TV UI. */
    private fun startOnTv(): CmpGdprManager {
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("consent.host", "https://127.0.0.1:$closedPort/")
        val uiMode = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val bundled = app.assets.open("didomi_config.json").bufferedReader().readText()
        File(app.filesDir, "didomi_config_cache.json")
            .writeText(bundled.replaceFirst("\"app\": {", "\"app\": {\n    \"testAllowAndroidTVUI\": true,"))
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
        while (stateOf(manager) == ConsentState.IN_PROGRESS && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        return manager
    }

    @Test
    fun consentDialogOnTvIsTheTvNotice() {
        val manager = startOnTv()
        val sdk = ConsentSdk.getInstance()
        assertTrue(sdk.viewFactory is TvViewFactory)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        manager.showConsentDialog(activity)
        idle()

        val notice = sdk.noticeFragment as ConsentNoticeFragment
        assertTrue(notice.dialog!!.isShowing)
        val view = notice.requireView()
        assertTrue(view.findViewById<View>(R.id.button_agree).visibility == View.VISIBLE)
        assertTrue(view.findViewById<View>(R.id.button_learn_more).visibility == View.VISIBLE)
        assertTrue(view.findViewById<View>(R.id.button_partners).visibility == View.VISIBLE)
    }

    /** Lays the list out so its rows exist, as a TV screen would. */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1920, list.measuredHeight)
    }

    /** The first laid-out row of the given view type (the TV purposes list's own type codes). */
    private fun rowOfType(list: RecyclerView, viewType: Int): View {
        val adapter = list.adapter!!
        val position = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == viewType }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun learnMoreOnTheTvNoticeOpensTheTvPurposesDialog() {
        val manager = startOnTv()
        val sdk = ConsentSdk.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        manager.showConsentDialog(activity)
        idle()

        (sdk.noticeFragment as ConsentNoticeFragment).requireView().findViewById<View>(R.id.button_learn_more).performClick()
        idle()

        val purposes = activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES") as AppCompatDialogFragment
        assertEquals("consent.ui.PurposesDialogFragment", purposes.javaClass.name)
        assertTrue(purposes.dialog!!.isShowing)
        val list = purposes.requireView().findViewById<RecyclerView>(R.id.purposes_view)
        layOut(list)
        // the required purposes of the bundled vendor list, each a row with its switch
        val adapter = list.adapter!!
        assertTrue((0 until adapter.itemCount).count { adapter.getItemViewType(it) == -1 } > 0)
    }

    @Test
    fun aPurposeSwitchedOffAfterAllOnIsRefusedAndTurnsTheBulkSwitchOff() {
        val manager = startOnTv()
        val sdk = ConsentSdk.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        manager.showConsentDialog(activity)
        idle()
        (sdk.noticeFragment as ConsentNoticeFragment).requireView().findViewById<View>(R.id.button_learn_more).performClick()
        idle()
        val purposes = activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES")!!
        val list = purposes.requireView().findViewById<RecyclerView>(R.id.purposes_view)
        layOut(list)
        val model = ViewModelProvider(activity).get(TvPurposesModel::class.java)

        val bulkSwitch = rowOfType(list, -2).findViewById<RMSwitch>(R.id.purpose_item_switch)
        bulkSwitch.performClick()
        idle()
        layOut(list)
        assertTrue(bulkSwitch.isChecked)
        assertTrue(model.disabledPurposes.isEmpty())

        // a purpose asked for with consent (not an essential one), found by its row's title
        val purpose = model.purposes.first { model.isConsentablePurpose(it) && !it.selected }
        val adapter = list.adapter!!
        val row = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == -1 }
            .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.purpose_item_title).text.toString() == model.getPurposeName(purpose) }
        row.findViewById<RMSwitch>(R.id.purpose_item_switch).performClick()
        idle()
        layOut(list)

        assertEquals(purpose, model.selectedItem.value)
        assertTrue(model.disabledPurposes.contains(purpose))
        assertFalse(model.enabledPurposes.contains(purpose))
        assertFalse(rowOfType(list, -2).findViewById<RMSwitch>(R.id.purpose_item_switch).isChecked)
    }

    /** Opens the TV vendors list through the TV notice's partners link; the activity and the laid-out list. */
    private fun openVendorsList(): Pair<AppCompatActivity, RecyclerView> {
        val manager = startOnTv()
        val sdk = ConsentSdk.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        manager.showConsentDialog(activity)
        idle()

        (sdk.noticeFragment as ConsentNoticeFragment).requireView().findViewById<View>(R.id.button_partners).performClick()
        idle()

        val vendors = activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES") as AppCompatDialogFragment
        assertEquals("consent.ui.TvVendorsFragment", vendors.javaClass.name)
        assertTrue(vendors.dialog!!.isShowing)
        val list = vendors.requireView().findViewById<RecyclerView>(R.id.vendors_recycler_view)
        layOut(list)
        return activity to list
    }

    /** The vendor rows' titles, in list order. */
    private fun vendorRows(list: RecyclerView): List<View> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == -6 }
            .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun partnersOnTheTvNoticeOpenTheTvVendorsList() {
        val (_, list) = openVendorsList()

        // one row per vendor of the bundled vendor list, each showing the vendor's name
        val shown = vendorRows(list).map { it.findViewById<TextView>(R.id.purpose_item_title).text.toString() }
        assertTrue(shown.isNotEmpty())
        assertEquals(ConsentSdk.getInstance().userStatus.vendors.map { it.name }.sorted(), shown.sorted())
    }

    @Test
    fun aVendorSwitchedOffAfterAllOnIsRefusedAndTurnsTheBulkSwitchOff() {
        val (activity, list) = openVendorsList()
        val model = ViewModelProvider(activity).get(PurposesViewModel2::class.java)

        val bulkSwitch = rowOfType(list, -2).findViewById<RMSwitch>(R.id.purpose_item_switch)
        bulkSwitch.performClick()
        idle()
        layOut(list)
        assertTrue(bulkSwitch.isChecked)
        assertTrue(model.allVendorsSelected())

        val vendor = model.vendors.first { model.hasConsentDataProcessing(it) }
        vendorRows(list).first { it.findViewById<TextView>(R.id.purpose_item_title).text.toString() == vendor.name }
            .findViewById<RMSwitch>(R.id.purpose_item_switch).performClick()
        idle()
        layOut(list)

        assertFalse(model.selectionState.consentVendors.contains(vendor))
        assertTrue(model.selectionState.legIntVendors.contains(vendor))
        assertFalse(rowOfType(list, -2).findViewById<RMSwitch>(R.id.purpose_item_switch).isChecked)
    }

    /** D-pad right released on a row, as a TV remote sends it to the focused row. */
    private fun pressRight(view: View) {
        assertTrue(view.requestFocus())
        idle()
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        idle()
    }

    /** The fragment shown in the TV vendors list's slider. */
    private fun inSlider(activity: AppCompatActivity): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES")!!
            .childFragmentManager.findFragmentById(R.id.slider_fragment_container)

    @Test
    fun aVendorSelectedInTheTvListOpensItsDetailWhereTheListIs() {
        val (activity, list) = openVendorsList()
        val model = ViewModelProvider(activity).get(PurposesViewModel2::class.java)
        val vendor = model.vendors.first { model.hasConsentDataProcessing(it) }
        val row = vendorRows(list).first { it.findViewById<TextView>(R.id.purpose_item_title).text.toString() == vendor.name }

        // the first press marks the row, the second opens it
        pressRight(row)
        pressRight(row)

        val detail = inSlider(activity)!!
        assertEquals("consent.ui.VendorDetailFragment2", detail.javaClass.name)
        assertEquals(vendor, model.selectedVendor.value)
        // in the list's own dialog, over the list
        val vendorsView = activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES")!!.requireView()
        assertTrue(detail.requireView().parent === vendorsView.findViewById<View>(R.id.slider_fragment_container))
        val rows = detail.requireView().findViewById<RecyclerView>(R.id.vendor_detail_recycler_view)
        layOut(rows)
        assertEquals(vendor.name, rowOfType(rows, -7).findViewById<TextView>(R.id.text_view_title).text.toString())
    }

    @Test
    fun theConsentPaneOfAVendorsDetailRecordsTheVendorsConsent() {
        val (activity, list) = openVendorsList()
        val model = ViewModelProvider(activity).get(PurposesViewModel2::class.java)
        val vendor = model.vendors.first { model.hasConsentDataProcessing(it) }
        val row = vendorRows(list).first { it.findViewById<TextView>(R.id.purpose_item_title).text.toString() == vendor.name }
        pressRight(row)
        pressRight(row)
        val rows = inSlider(activity)!!.requireView().findViewById<RecyclerView>(R.id.vendor_detail_recycler_view)
        layOut(rows)

        // D-pad right on the detail's consent row opens the consent pane in its place
        pressRight(rowOfType(rows, -11))
        val pane = inSlider(activity)!!
        assertEquals("app.consent.ui2.ConsentFragment", pane.javaClass.name)
        val paneView = pane.requireView()
        assertEquals(vendor.name, paneView.findViewById<TextView>(R.id.vendor_title).text.toString())
        val switch = paneView.findViewById<RMSwitch>(R.id.purpose_item_consent_switch)
        assertFalse(switch.isChecked)

        paneView.findViewById<View>(R.id.button_consent).performClick()
        idle()
        assertTrue(switch.isChecked)
        assertTrue(model.selectionState.consentVendors.contains(vendor))
        assertFalse(model.selectionState.legIntVendors.contains(vendor))

        paneView.findViewById<View>(R.id.button_consent).performClick()
        idle()
        assertFalse(switch.isChecked)
        assertFalse(model.selectionState.consentVendors.contains(vendor))
        assertTrue(model.selectionState.legIntVendors.contains(vendor))
    }

    @Test
    fun aPurposeSelectedInTheTvPurposesOpensItsDetailWhoseSwitchRecordsItsConsent() {
        val manager = startOnTv()
        val sdk = ConsentSdk.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        manager.showConsentDialog(activity)
        idle()
        (sdk.noticeFragment as ConsentNoticeFragment).requireView().findViewById<View>(R.id.button_learn_more).performClick()
        idle()
        val purposesView = activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES")!!.requireView()
        val list = purposesView.findViewById<RecyclerView>(R.id.purposes_view)
        layOut(list)
        val model = ViewModelProvider(activity).get(TvPurposesModel::class.java)
        val purpose = model.purposes.first { model.isConsentablePurpose(it) && !it.selected }
        fun purposeRow(): View {
            val adapter = list.adapter!!
            return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == -1 }
                .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.findViewById<TextView>(R.id.purpose_item_title).text.toString() == model.getPurposeName(purpose) }
        }

        // the first press marks the row, the second opens it, in the dialog's own slider over the list
        pressRight(purposeRow())
        pressRight(purposeRow())
        val detail = inSlider(activity)!!
        assertEquals("consent.ui.PurposeDetailFragment", detail.javaClass.name)
        assertEquals(purpose, model.selectedItem.value)
        val detailView = detail.requireView()
        assertTrue(detailView.parent === purposesView.findViewById<View>(R.id.slider_fragment_container))
        assertEquals(model.getPurposeName(purpose), detailView.findViewById<TextView>(R.id.purpose_title).text.toString())

        // its consent row turns the purpose's consent on, and again off; the list's row follows
        val switch = detailView.findViewById<RMSwitch>(R.id.purpose_item_consent_switch)
        assertFalse(switch.isChecked)
        detailView.findViewById<View>(R.id.purpose_consent).performClick()
        idle()
        assertTrue(switch.isChecked)
        assertTrue(model.enabledPurposes.contains(purpose))
        assertFalse(model.disabledPurposes.contains(purpose))

        detailView.findViewById<View>(R.id.purpose_consent).performClick()
        idle()
        assertFalse(switch.isChecked)
        assertFalse(model.enabledPurposes.contains(purpose))
        assertTrue(model.disabledPurposes.contains(purpose))
        layOut(list)
        assertFalse(purposeRow().findViewById<RMSwitch>(R.id.purpose_item_switch).isChecked)
    }
}
