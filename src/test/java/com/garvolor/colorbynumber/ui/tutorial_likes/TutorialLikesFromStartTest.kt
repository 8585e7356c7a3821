package com.garvolor.colorbynumber.ui.tutorial_likes

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.MediationAdsHarness
import app.init.ViewIds
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.touch
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment
import com.garvolor.vbplugin.PluginApi
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The likes tutorial from the app's start (the served config's tutorialLikesGameStarts at 1): back
 * from the first game it shows its finger over the gallery's first picture, where the gallery lays
 * it out; a long tap there goes through the tutorial to the gallery, whose long-tap mode turns the
 * finger into the message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TutorialLikesFromStartTest {
    private val server = MediationAdsHarness.serve("config-remote.json" to { """{"data": {"tutorialLikesGameStarts": 1}, "error": null}""" })

    @After
    fun stop() {
        endStarted()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun theFingerShowsOverTheFirstPictureAndALongTapThereBringsTheMessage() {
        val activity = startAsNewUser()
        activity.galleryCells().getValue(1001).findViewById<View>(ViewIds.cellView)!!.touch()
        idleMainUntil { activity.supportFragmentManager.findShown(GameSceneLibgdxFragment::class.java)?.view != null }
        activity.onBackPressed()
        fun tutorial() = activity.supportFragmentManager.findShown(TutorialLikesFragment::class.java)?.view
        idleMainUntil { tutorial()?.findViewById<View>(R.id.finger)?.alpha == 1f }
        val root = tutorial()!!
        val finger = root.findViewById<View>(R.id.finger)!!
        val info = root.findViewById<View>(R.id.info)!!

        // the finger's tip right of the first picture's centre, level with it (the tabs row comes first)
        val cell = activity.supportFragmentManager.findShown(GalleryFragment::class.java)!!.requireView()
            .findViewById<RecyclerView>(R.id.galleryRecyclerView)!!.findViewHolderForAdapterPosition(1)!!.itemView
        val at = IntArray(2).also { cell.getLocationInWindow(it) }
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val x = at[0] + cell.width / 2f
        val y = at[1] + cell.height / 2f
        assertTrue("finger at ${origin[0] + finger.translationX}, picture $x..${at[0] + cell.width}",
            origin[0] + finger.translationX in x..(at[0] + cell.width).toFloat())
        assertEquals(y, origin[1] + finger.translationY + finger.height / 2f, 1f)
        assertEquals(0f, info.alpha)

        // a long tap on the picture, through the window
        val down = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idleMainUntil { info.alpha == 1f && finger.alpha == 0f }
        assertEquals(1f, info.alpha)
        assertEquals(0f, finger.alpha)
        assertNotNull(tutorial())
    }
}
