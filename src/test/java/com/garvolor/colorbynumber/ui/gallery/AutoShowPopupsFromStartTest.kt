/*
 * Starts the app through the shared start helpers with a served remote config, and checks two
 * gallery popups as they open on their own. The likes-tutorial test opens a picture, goes back,
 * and waits for the tutorial over the gallery. The session test sends the first activity through
 * pause, stop and destroy, advancing the clock in between, then launches again and works the
 * info-system popup. It checks the popup's texts and waits for its show to be recorded. It then
 * clicks and checks both the started view intent and the recorded click. stop ends the started
 * activity, closes the server and clears the host properties after each test.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.ads.MediationAdsHarness
import app.init.ViewIds
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.InfoSystemPopupScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.colorbynumber.touch
import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.InfoSystemPopupDialog
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragment
import com.garvolor.colorbynumber.ui.tutorial_likes.TutorialLikesFragment
import com.garvolor.vbplugin.PluginApi
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock

/**
 * The gallery's auto-show popups from the app's start: with the served config's
 * tutorialLikesGameStarts at 1, the likes tutorial opens over the gallery on the return from the
 * first game, not before; in the second session (back after half an hour away) the content
 * stand-in's info-system popup opens, and its button records the click, opens the link and closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoShowPopupsFromStartTest {
    /**
     * A field initializer, so JUnit 4's new instance per test gives each test its own server
     * serving that config.
     */
    private val server = MediationAdsHarness.serve("config-remote.json" to { """{"data": {"tutorialLikesGameStarts": 1}, "error": null}""" })

    @After
    fun stop() {
        // Ends whatever the start helpers began before the server behind it is closed.
        endStarted()
        server.close()
        // Clears both host properties so a later test does not inherit this one's hosts.
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun theLikesTutorialOpensOnTheReturnFromTheConfiguredGameStart() {
        val activity = startAsNewUser()
        // getValue throws if the gallery has no cell for picture 1001.
        val cell = activity.galleryCells().getValue(1001).findViewById<View>(ViewIds.cellView)!!
        // The tutorial must not be shown before the first game.
        assertNull(activity.supportFragmentManager.findShown(TutorialLikesFragment::class.java))

        // Touching the cell is expected to open the game scene for 1001.
        cell.touch()
        idleMainUntil { activity.supportFragmentManager.findShown(GameSceneLibgdxFragment::class.java)?.view != null }
        // Leaving the game is the return that the configured count of 1 reacts to.
        activity.onBackPressed()
        idleMainUntil { activity.supportFragmentManager.findShown(TutorialLikesFragment::class.java)?.view != null }
        assertNotNull(activity.supportFragmentManager.findShown(TutorialLikesFragment::class.java))
    }

    @Test
    fun theSecondSessionOpensTheInfoSystemPopupWhoseButtonOpensTheLink() {
        // The first session's gallery is brought up before it is sent to the background.
        val first = startAsNewUser()
        first.galleryCells()
        // to the background for 31 minutes, then the launcher again: the second session
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause, stop, clock advance and destroy follow the order of a real backgrounding, so the
        // 31 minutes pass while the app is stopped.
        instrumentation.callActivityOnPause(first)
        instrumentation.callActivityOnStop(first)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31))
        instrumentation.callActivityOnDestroy(first)
        // A second start from the launcher, after more than half an hour away, counts as the
        // second session.
        val activity = startFromLauncher()
        // The link that the popup's button is expected to open.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/colouring"))
        // Gives the package manager an activity for the link's view intent, so the intent
        // resolves.
        shadowOf(activity.packageManager).addResolveInfoForIntent(link, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })

        // The as? cast returns null while there is no fragment under the tag, or one of another
        // type.
        fun popup() = activity.supportFragmentManager.findFragmentByTag(InfoSystemPopupScreen.KEY.value) as? InfoSystemPopupDialog
        fun text(id: Int) = popup()?.view?.findViewById<TextView>(id)?.text?.toString()
        // The button text exists only once the popup's view is inflated.
        idleMainUntil { text(R.id.button) != null }
        assertEquals("New pictures are waiting for you.", text(R.id.message))
        assertEquals("Have a look", text(R.id.button))
        // tapped once its show is recorded (the store's row is rewritten whole per field)
        val infoSystem = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IInfoSystemRepository::class.java)
        // The popup's show count has to reach exactly 1, its one show this session, before the
        // click.
        idleMainUntil { awaitIdling { infoSystem.getCountPopupShown("popup-start") } == 1 }
        popup()!!.requireView().findViewById<View>(R.id.button)!!.performClick()
        // Both results of the click are awaited together: the popup gone and an activity started.
        idleMainUntil { popup() == null && shadowOf(activity).peekNextStartedActivity() != null }
        assertNull(popup())
        // nextStartedActivity takes the started intent off the queue; its data has to be the
        // link's Uri.
        assertEquals(link.data, shadowOf(activity).nextStartedActivity.data)
        // The repository records the click for the same popup id.
        assertTrue(awaitIdling { infoSystem.isClickedOnPopup("popup-start") })
    }
}
