/*
 * Opens MainActivity against the app's real scope and reads the events the plugin analytics stub
 * (CoreAnalyticsApi) keeps. The first test waits for the gallery to fill and lays out the recycler
 * by hand. It then clicks the cell at position 1 and waits for the picture-start event. The second
 * test points the content host at a closed port, so the store shipped with the app is the only
 * one. It then checks the source of the gallery-opened event.
 */
package com.garvolor.colorbynumber.domain.interactor

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.init.ViewIds
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.CoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import contentserver.ContentServer
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Analytics from the app's start: the screens the user opens (the gallery's opening with its
 * store's source) and a gallery picture tapped reach the plugin's analytics as the app's events.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryTapAnalyticsTest {
    @Test
    fun aTappedGalleryPictureReachesAnalytics() = ContentServer.start(0).use { server ->
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.awaitFirstScreen()
        // Cast to the stub class to read its recorded events list.
        val analytics = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(ICoreAnalyticsApi::class.java) as CoreAnalyticsApi
        fun names() = analytics.events.map { (it as AnalyticsEvent).eventName }

        // Looked up again on each call rather than kept, since it may not exist yet when the test
        // starts.
        fun recycler() = activity.window.decorView.findViewById<RecyclerView>(R.id.galleryRecyclerView)
        idleMainUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }
        // Exact 1080x1920 measure and layout, so the recycler binds its first cells and position 1
        // has a view holder.
        recycler().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler().layout(0, 0, 1080, 1920)
        fun cell() = recycler().findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(ViewIds.cellView)
        // Waits until the cell has a click listener, so the click below reaches the app's handler.
        idleMainUntil { cell()?.hasOnClickListeners() == true }
        cell()!!.performClick()
        idleMainUntil { "Button_PictureStart_Tapped" in names() }
        // The message lists every recorded event name if the tap event never arrived.
        assertTrue(names().toString(), "Button_PictureStart_Tapped" in names())
    }

    @Test
    fun theGallerysOpeningReachesAnalyticsWithItsStoresSource() {
        // the content host unreachable: no served store can race the one shipped with the app
        System.setProperty(PluginApi.HOST_PROPERTY, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
        // A port freshly freed by ServerSocket(0), so requests to the content host fail.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().awaitFirstScreen()
        val analytics = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(ICoreAnalyticsApi::class.java) as CoreAnalyticsApi
        fun opened() = analytics.events.map { it as AnalyticsEvent }.filter { it.eventName == "Screen_Gallery_Opened" }
        // Waits until at least one gallery-opened event is recorded; the next assertion requires
        // exactly one.
        idleMainUntil { opened().isNotEmpty() }
        // the first start's gallery is the store shipped with the app
        assertEquals(listOf(listOf(AnalyticsParam("Store", "embedded"))), opened().map { it.params })
    }
}
