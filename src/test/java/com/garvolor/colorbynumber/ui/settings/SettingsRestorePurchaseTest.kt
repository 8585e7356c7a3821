/*
 * Starts the real app against a local ContentServer and walks from the My Work tab through the
 * settings dialog to the restore-purchases row. It checks that tapping the row shows
 * RestorePurchaseDialog with the nothing-to-restore message. Every view and fragment lookup is a
 * local function re-run by idleMainUntil, because each step appears only after the main looper has
 * run the previous one.
 */
package com.garvolor.colorbynumber.ui.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.RestorePurchaseDialogScreen
import com.garvolor.colorbynumber.navigation.screens.SettingsScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.RestorePurchaseDialog
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Restore purchases from the settings in the running app: the settings row restores through
 * billing (the store stand-in holds no purchase) and opens the restore dialog, which says there
 * is nothing to restore.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRestorePurchaseTest {

    @Test
    fun restoreRowOpensTheDialogWithNothingToRestore() {
        // Port 0 lets the system pick a free port. use closes the server when the block ends, even
        // if an assertion fails.
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.awaitFirstScreen()
            val fm = activity.supportFragmentManager
            // The tab bar is found inside the view of the fragment in R.id.container, and the My
            // Work tab is the view tagged SelectedTab.MyWork.
            val tabs = fm.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.navigationTabLayout)
            idleMainUntil { tabs.findViewWithTag<View>(SelectedTab.MyWork) != null }
            tabs.findViewWithTag<View>(SelectedTab.MyWork).performClick()
            // Goes two child fragment managers deep and returns the first MyWorkFragment, or null
            // while it is not there.
            fun myWork() = fm.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyWorkFragment>().firstOrNull()
            idleMainUntil { myWork()?.view != null }
            myWork()!!.requireView().findViewById<View>(R.id.icon).performClick()

            // Finds the settings dialog by its SettingsScreen key tag, then its SettingsFragment's
            // list. Any missing step yields null.
            fun restoreRow(): View? = (fm.findFragmentByTag(SettingsScreen.KEY.value) as? SettingsContainerDialogFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<SettingsFragment>()?.firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.settingsList)?.let { recycler ->
                    recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
                    recycler.layout(0, 0, 1080, 6000)
                    (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { it.tag == SettingsItemType.RESTORE_PURCHASES }
                }
            idleMainUntil { restoreRow() != null }
            restoreRow()!!.performClick()

            fun dialog() = fm.findFragmentByTag(RestorePurchaseDialogScreen.KEY.value) as? RestorePurchaseDialog
            // Waits until the dialog fragment exists and its dialog is actually showing, not
            // merely added.
            idleMainUntil { dialog()?.dialog?.isShowing == true }
            // The message is read from the AlertDialog's standard android.R.id.message view and
            // compared with the nothing-to-restore string.
            val message = (dialog()!!.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text
            assertEquals(activity.getString(R.string.restore_purchase_alert_nothingToRestore_message), message.toString())
        }
    }
}
