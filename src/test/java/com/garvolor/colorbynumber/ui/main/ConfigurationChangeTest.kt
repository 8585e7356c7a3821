/*
 * Runs each test twice, once with night false and once with night true, from the parameters in the
 * companion object; recreated(night) applies the configuration change. A mediation ads harness
 * serves config-remote.json with tutorialLikesGameStarts of 1. The shared helpers startAsNewUser,
 * galleryCells, recreated, findShown and idleMainUntil drive the activity and poll the main
 * looper. The @After hook ends the started activities, closes the server and clears the host
 * properties.
 */
package com.garvolor.colorbynumber.ui.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.MediationAdsHarness
import app.init.ViewIds
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType.COLOR_AUTO_SWITCH
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.layOut
import com.garvolor.colorbynumber.navigation.screens.SettingsScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.recreated
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.tapShopTab
import com.garvolor.colorbynumber.touch
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.gallery.ui.banner.GalleryBannerView
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.colorbynumber.ui.settings.SettingsContainerDialogFragment
import com.garvolor.colorbynumber.ui.settings.SettingsFragment
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import com.garvolor.colorbynumber.ui.tutorial_likes.TutorialLikesFragment
import com.garvolor.vbplugin.PluginApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The screens through a configuration change from the app's start, a night-mode change or a
 * recreate(): the tabs come back and work on (the tabs switch, a cell opens its game, back returns
 * to the gallery, whose return from the game opens the likes tutorial of the served config), the
 * gallery's banner, once asked for, is still asked for, and the settings dialog comes back, its
 * rows answer and back closes it.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigurationChangeTest(private val night: Boolean) {
    /**
     * With tutorialLikesGameStarts at 1, a single game opened from the gallery is enough for the
     * likes tutorial to appear on the way back.
     */
    private val server = MediationAdsHarness.serve("config-remote.json" to { """{"data": {"tutorialLikesGameStarts": 1}, "error": null}""" })

    @After
    fun stop() {
        endStarted()
        server.close()
        // Clearing both properties keeps a later test from reading this server's hosts.
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun theTabsComeBackAndWorkOn() {
        // galleryCells runs on the first activity, so the gallery has loaded its cells before the
        // recreate; everything after works on the recreated activity only.
        val activity = startAsNewUser().also { it.galleryCells() }.recreated(night)
        val fm = activity.supportFragmentManager
        activity.galleryCells().getValue(1001).findViewById<View>(ViewIds.cellView)!!.touch()
        idleMainUntil { fm.findShown(GameSceneLibgdxFragment::class.java)?.view != null }
        activity.onBackPressed()
        idleMainUntil { fm.findShown(TutorialLikesFragment::class.java)?.view != null }
        assertNotNull(fm.findShown(TutorialLikesFragment::class.java))
        // Switching to the shop tab after the tutorial checks that the tab bar still answers.
        activity.tapShopTab()
    }

    @Test
    fun theSettingsDialogComesBackAndItsRowsAnswer() {
        val first = startAsNewUser()
        // The MyWork tab button is found by its SelectedTab tag, and the icon on that screen opens
        // the settings dialog under the SettingsScreen key.
        first.supportFragmentManager.findShown(TabsFragment::class.java)!!.requireView().findViewWithTag<View>(SelectedTab.MyWork)!!.performClick()
        idleMainUntil { first.supportFragmentManager.findShown(MyWorkFragment::class.java)?.view != null }
        first.supportFragmentManager.findShown(MyWorkFragment::class.java)!!.requireView().findViewById<View>(R.id.icon)!!.performClick()
        idleMainUntil { first.supportFragmentManager.findFragmentByTag(SettingsScreen.KEY.value) != null }
        val activity = first.recreated(night)
        fun dialog() = activity.supportFragmentManager.findFragmentByTag(SettingsScreen.KEY.value) as? SettingsContainerDialogFragment
        // layOut forces a layout pass on the list, so its rows are bound before findViewWithTag
        // looks for the COLOR_AUTO_SWITCH row.
        fun row() = dialog()?.childFragmentManager?.fragments?.filterIsInstance<SettingsFragment>()?.firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.settingsList)?.also(::layOut)?.findViewWithTag<TextView>(COLOR_AUTO_SWITCH)
        idleMainUntil { row() != null }
        assertEquals(true, dialog()!!.dialog!!.isShowing)
        // If the text already ends with ": off", the || short-circuits and nothing is clicked.
        // Otherwise the row is clicked on each poll, and "&& false" keeps a click from ending the
        // wait. The loop therefore ends only once the row reads off.
        idleMainUntil { row()!!.text.endsWith(": off") || row()!!.performClick() && false }
        assertEquals(true, row()!!.text.endsWith(": off"))
        // Back is sent to the dialog itself rather than the activity; the dialog must then
        // disappear and leave MyWork shown underneath.
        dialog()!!.dialog!!.onBackPressed()
        idleMainUntil { dialog() == null }
        assertNull(dialog())
        assertNotNull(activity.supportFragmentManager.findShown(MyWorkFragment::class.java)?.view)
    }

    @Test
    fun theGallerysBannerAskedForIsAskedForAgain() {
        val first = startAsNewUser().also { it.galleryCells() }
        fun gallery(activity: MainActivity) = activity.supportFragmentManager.findShown(GalleryFragment::class.java)?.view
        fun banner(activity: MainActivity) = gallery(activity)!!.findViewById<GalleryBannerView>(R.id.bannerView)!!
        // a frame of the gallery asks for its banner, which waits for the banners to come
        gallery(first)!!.findViewById<View>(R.id.galleryRecyclerView)!!.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        // pendingShow is true here because the draw requested the banner before any banner has
        // arrived.
        assertEquals(true, banner(first).pendingShow)
        val activity = first.recreated(night)
        idleMainUntil { gallery(activity) != null }
        // The recreated activity has a new banner view, so true here means the pending request
        // carried over the configuration change.
        assertEquals(true, banner(activity).pendingShow)
    }

    companion object {
        /**
         * The two single-element arrays make every test run once with night false and once with
         * night true; the test name shows the value as "night = …".
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "night = {0}")
        fun changes() = listOf(arrayOf<Any>(false), arrayOf<Any>(true))
    }
}
