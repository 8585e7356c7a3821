/*
 * Starts MainActivity under Robolectric against a ContentServer whose config turns the shop off,
 * and checks the tabs panel. The default server data is copied to a temporary directory and only
 * config-remote.json is overwritten, so everything else is served as usual. After the first screen
 * appears, the main looper is idled until the Shop tab is gone; then Shop must be GONE and Gallery
 * still VISIBLE.
 */
package com.garvolor.colorbynumber.domain.plugin

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The remote config from the app's start: the plugin fetches the content server's config and hands
 * it to the app, so a served `shopEnabled: false` leaves the Shop tab out of the tabs panel.
 */
@RunWith(RobolectricTestRunner::class)
class ServedRemoteConfigTest {
    @Test
    fun aServedShopOffHidesTheShopTab() {
        val data = Files.createTempDirectory("served")
        ContentServer.defaultDataDir().toFile().copyRecursively(data.toFile())
        Files.writeString(data.resolve("api/config-remote.json"), """{"data": {"shopEnabled": false}, "error": null}""")
        // use closes the server when the block ends, even if an assertion fails.
        ContentServer.start(0, data).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            activity.awaitFirstScreen()
            // Tabs are found by their SelectedTab tag; the safe calls give null until the layout
            // exists.
            fun tab(tab: SelectedTab) = activity.findViewById<LinearLayout?>(R.id.navigationTabLayout)?.findViewWithTag<View>(tab)
            // Keeps idling the main looper until the config has been applied and the Shop tab
            // hidden.
            idleMainUntil { tab(SelectedTab.Shop)?.visibility == View.GONE }
            assertEquals(View.GONE, tab(SelectedTab.Shop)!!.visibility)
            assertEquals(View.VISIBLE, tab(SelectedTab.Gallery)!!.visibility)
        }
    }
}
