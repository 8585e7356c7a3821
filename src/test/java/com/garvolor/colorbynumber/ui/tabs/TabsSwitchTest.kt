/*
 * Starts the main activity against a local content server and waits for the tabs screen. It then
 * taps each tab of the navigation panel in turn. After each tap it checks two things: the tab's
 * root fragment is added somewhere in the activity's fragment tree, and only that tab's view is
 * selected. The shown helper walks nested child fragment managers, so a root screen hosted inside
 * the tabs fragment is found.
 */
package com.garvolor.colorbynumber.ui.tabs

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.calendar.CalendarFragment
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.colorbynumber.ui.shop.ShopFragment
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The tabs as a person switches them in the running app: a tap on a tab of the panel shows that
 * tab's root screen inside the tabs screen and marks the tab selected.
 */
@RunWith(RobolectricTestRunner::class)
class TabsSwitchTest {

    @Test
    fun aTappedTabShowsItsScreen() {
        // use closes the server when the block ends, also when an assertion throws. The host
        // properties set next point the app at this server, so they have to be set before the
        // activity is built.
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.awaitFirstScreen()
            // The cast throws ClassCastException if the container holds any fragment other than
            // the tabs screen.
            val tabs = activity.supportFragmentManager.findFragmentById(R.id.container) as TabsFragment
            val panel = tabs.requireView().findViewById<LinearLayout>(R.id.navigationTabLayout)
            // The panel may still have no children right after the first screen; waiting for them
            // keeps findViewWithTag from returning null below.
            idleMainUntil { panel.childCount > 0 }
            // Each pair maps a tab value to the fragment class of its root screen.
            for ((tab, screen) in listOf(
                SelectedTab.Calendar to CalendarFragment::class.java, SelectedTab.MyWork to MyWorkFragment::class.java,
                SelectedTab.Shop to ShopFragment::class.java, SelectedTab.Gallery to GalleryFragment::class.java,
            )) {
                // Tab views are looked up by a tag equal to their SelectedTab value.
                panel.findViewWithTag<android.view.View>(tab).performClick()
                idleMainUntil { shown(activity).any(screen::isInstance) && panel.findViewWithTag<android.view.View>(tab).isSelected }
                assertTrue("$tab: ${shown(activity)}", shown(activity).any(screen::isInstance))
                // Exactly one child may be selected, and its tag must be the tapped tab. For
                // example, after the MyWork tap, Calendar must no longer be selected.
                assertEquals(listOf(tab), (0 until panel.childCount).map { panel.getChildAt(it) }.filter { it.isSelected }.map { it.tag })
            }
        }
    }

    /** Every fragment added in the activity, nested ones included. */
    private fun shown(activity: FragmentActivity): List<Fragment> {
        // Only added fragments are kept, each followed by its own added children, depth first.
        fun all(list: List<Fragment>): List<Fragment> = list.filter { it.isAdded }.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
