/*
 * Drives the app from a new user's start against a served content-server copy and checks the ad
 * view in the main activity's banner container at three stops: the gallery, the game opened from
 * picture 1001, and the gallery after back. Each check waits on the main looper, saves a PNG of
 * the whole window, then asserts that the banner is shown, has a height and carries the expected
 * unit id. The teardown ends the started app and clears the two host properties that serve() sets.
 */
package app.ads

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import app.init.ViewIds
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import com.google.android.gms.ads.AdView
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The served banner from the start, as a new user meets it (the launcher, the consent notice
 * agreed, then taps): the content server's ad config names AdMob's sample banner unit, and the
 * banner shows in the activity's banner container under the gallery, under the game a gallery
 * picture opens, and under the gallery again after the game's back.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BannerFromStartTest {

    @After
    fun stop() {
        endStarted()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * Depth-first over the children in order: the first AdView met, searched inside nested
     * ViewGroups too, or null when none is found.
     */
    private fun ViewGroup.findAdView(): AdView? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { it as? AdView ?: (it as? ViewGroup)?.findAdView() }

    /** Waits until the banner container holds the served banner, shown and with a height. */
    private fun MainActivity.assertBannerShown(where: String) {
        val container = findViewById<FrameLayout>(R.id.bannerContainer)!!
        // The asserts below repeat this wait's conditions, with messages that report the
        // container's height and child count.
        idleMainUntil { container.findAdView()?.isShown == true && container.height > 0 }
        // Written before the asserts, so the picture of the screen exists even when one of them
        // fails.
        writePng(where)
        assertTrue("$where: banner container ${container.height} px, ${container.childCount} children", container.height > 0)
        assertTrue("$where: banner ${container.findAdView()}", container.findAdView()?.isShown == true)
        assertEquals("ca-app-pub-3940256099942544/6300978111", container.findAdView()!!.adUnitId)
    }

    private fun MainActivity.writePng(name: String) {
        val decor = window.decorView
        // Sized to the decor view, which must already be laid out, since createBitmap rejects a
        // zero width or height.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory; use closes the stream even if compress
        // throws.
        FileOutputStream(File("target/banner-$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theServedBannerShowsUnderTheGalleryTheGameAndTheGalleryAgain() {
        MediationAdsHarness.serve().use {
            val app = RuntimeEnvironment.getApplication()
            // Makes binding Room's invalidation service fail under Robolectric instead of
            // connecting to it.
            shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
            val activity = startAsNewUser()
            activity.assertBannerShown("gallery")

            activity.galleryCells().getValue(1001).findViewById<View>(ViewIds.cellView)!!.performClick()
            // The banner check runs only once the game fragment has a view.
            idleMainUntil { activity.supportFragmentManager.findShown(GameSceneLibgdxFragment::class.java)?.view != null }
            activity.assertBannerShown("game")

            activity.onBackPressed()
            idleMainUntil { activity.supportFragmentManager.findShown(GalleryFragment::class.java)?.view != null }
            activity.assertBannerShown("gallery-again")
            // Runs the main looper's remaining tasks before use closes the server.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
