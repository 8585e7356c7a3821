/*
 * Runs the news flow from a fresh start against a local content server. A property starts the
 * server on port 0 and puts its URLs into system properties; stop closes the server and clears
 * those properties after the test. The test starts as a new user and waits for the gallery's news
 * badge to read 1. It then clicks the news button, waits for the cards, presses back, and waits
 * until the gallery's toolbar counter reaches 0.
 */
package com.garvolor.colorbynumber.ui.news

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The news from the app's start: the gallery's toolbar marks the content server's news as new, its
 * news control opens the news screen listing it, and back returns to the gallery, the mark gone
 * once the news was seen.
 */
@RunWith(RobolectricTestRunner::class)
class NewsFromStartTest {
    /**
     * Runs when the test instance is constructed, so the host properties are already set when
     * startAsNewUser builds the app. Port 0 lets the system choose a free port.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * The gallery counts only while resumed, so after back it is found again only once it is in
     * front.
     */
    private fun MainActivity.gallery() = supportFragmentManager.findShown(GalleryFragment::class.java)?.takeIf { it.isResumed }
    private fun MainActivity.newsCards() = (supportFragmentManager.findShown(NewsFragment::class.java)?.view
        ?.findViewById<RecyclerView>(R.id.news)?.adapter as? NewsAdapter)?.currentList

    @Test
    fun toolbarNewsOpensTheServedNewsAndBackReturnsToTheGallery() {
        val activity = startAsNewUser()
        fun badge() = activity.gallery()?.view?.findViewById<TextView>(R.id.newsBadge)
        // Idles until the badge shows. The badge stays null while the gallery is not resumed.
        idleMainUntil { badge()?.visibility == View.VISIBLE }
        assertEquals("1", badge()!!.text.toString())

        activity.gallery()!!.requireView().findViewById<View>(R.id.newsButton)!!.performClick()
        idleMainUntil { !activity.newsCards().isNullOrEmpty() }
        assertEquals(listOf("Autumn pictures"), activity.newsCards()!!.map { it.title })

        activity.onBackPressed()
        // Waits on the view model's toolbar counter rather than on the view. Only after that does
        // the test check that the badge went GONE and that no news screen remains.
        idleMainUntil { activity.gallery()?.viewModel?.toolbarInfo?.value?.value == 0 }
        assertNull(activity.newsCards())
        assertEquals(View.GONE, badge()!!.visibility)
    }
}
