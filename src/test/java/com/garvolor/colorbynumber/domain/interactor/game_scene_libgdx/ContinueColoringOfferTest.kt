/*
 * Drives the game scene's continue-colouring interactor inside a fully launched main activity.
 * startGame launches the activity and builds a scene scope whose route binding records each call
 * into opened. It then initialises the interactor with a callback that counts play-time saves.
 * Each test sends the activity to the background for a set number of minutes with awayFor and
 * moves the main looper on. It then checks what opened, playTimeSaves, the interactor's loading
 * flow and the scene state's close reason hold. startGame also fills in diagnose, so failing
 * assertions print the config commands seen and the app-state replay cache.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.fragment.app.Fragment
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/**
 * The continue-colouring offer over the game scene, with the app running: when the app comes back
 * after more than the config's time in the background (5 minutes by default), the scene saves its
 * play time, shows its loading wait (1 s by default) and, while the game is on, opens the offer for
 * the game and records that the scene was left for it. A shorter absence offers nothing, and a game
 * not started yet is not left.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class ContinueColoringOfferTest {
    /**
     * Started when the test instance is built, so each test gets its own server; its two URLs are
     * published as system properties that stop clears again.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    /**
     * Held so stop can close the scope; it stays null if a test fails before startGame builds it.
     */
    private var scene: GameSceneTestScope? = null

    /** The scene's route call, where the offer's dialog (not in the build) would open. */
    private val opened = mutableListOf<Pair<CurrentGameInfo, Boolean>>()
    /**
     * Bumped by the callback handed to init; the tests expect 1 after a long absence and 0 after a
     * short one.
     */
    private var playTimeSaves = 0
    /**
     * Returns an empty string until startGame swaps in one that reports the collected config
     * commands and app state; it is used only in assertion messages.
     */
    private var diagnose: () -> String = { "" }

    @After
    fun stop() {
        // The scene scope closes first, then the server, and both properties are removed so no
        // later test sees this server's URLs.
        scene?.close()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private fun startGame(state: SceneState): Pair<ActivityController<MainActivity>, GameSceneOpenContinueColoringInteractor> {
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric's shadow makes any bind to Room's invalidation service fail instead of
        // connecting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        controller.get().awaitFirstScreen()
        val router = object : IGameSceneOpenContinueColoringRouter {
            override suspend fun openContinueColoringFromGameScene(gameInfo: CurrentGameInfo, replaceTopFragment: Boolean) {
                opened += gameInfo to replaceTopFragment
            }
        }
        val testScope = GameSceneTestScope(state) {
            bind(IGameSceneOpenContinueColoringRouter::class.java).toInstance(router)
        }
        scene = testScope
        // the scene's fragment reports itself opened to the app's screen tracker as it opens
        testScope.scope.getInstance(IScreenTrackerUi::class.java).submitFragmentOpened(Fragment())
        val cmds = mutableListOf<Any>()
        // Collects every continue-colouring command from the remote config on the scene's
        // coroutine scope; only diagnose reads the list.
        testScope.coroutineScope.launch { testScope.scope.getInstance(IRemoteConfigRepository::class.java).continueColoringCmdFlow.collect { cmds += it } }
        diagnose = {
            "cmds=$cmds appState=${testScope.scope.getInstance(IAppStateInteractor::class.java).appStateInfoFlow.replayCache}"
        }
        val interactor = testScope.scope.getInstance(GameSceneOpenContinueColoringInteractor::class.java)
        // The interactor is taken from the scene scope and initialised with a flow held at false
        // and a callback that counts play-time saves.
        interactor.init(MutableStateFlow(false)) { playTimeSaves++ }
        // Runs the main-looper work queued so far, so the interactor's setup has happened before a
        // test sends the app away.
        ShadowLooper.idleMainLooper()
        return controller to interactor
    }

    /**
     * Order matters here. The looper is idled after stop, so the backgrounding is seen at the old
     * clock time. Only then does the clock move, so the gap measured on resume is the given
     * minutes.
     */
    private fun ActivityController<MainActivity>.awayFor(minutes: Long) {
        pause().stop()
        ShadowLooper.idleMainLooper()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes))
        start().resume()
    }

    private fun idleSeconds(seconds: Long) {
        // Moves the main looper in 50 ms steps, 20 per second: idleSeconds(3) makes 60 steps, 3 s
        // of looper time, so posts due within that span run at their times.
        repeat((seconds * 20).toInt()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }

    @Test
    fun backAfterLongerThanTheLimitOpensTheOfferForTheGameAfterItsLoadingWait() {
        val state = SceneState(pictureArg(1001))
        val (controller, interactor) = startGame(state)

        controller.awayFor(6)
        // Waits for the loading wait to show before the offer; the check after it fails with the
        // diagnose text if it never did.
        idleMainUntil { interactor.loadingFlow.value }
        assertTrue("the loading wait shows first " + diagnose(), interactor.loadingFlow.value)
        idleMainUntil { opened.isNotEmpty() }

        // Exactly one route call, carrying this game's info and replaceTopFragment false.
        assertEquals(listOf(state.toCurrentGameInfo() to false), opened)
        assertEquals(false, interactor.loadingFlow.value)
        assertEquals(1, playTimeSaves)
        assertEquals(GameSceneCloseReason.ContinueColoring, scene!!.state.get().closeReason)
    }

    @Test
    fun aShortAbsenceOffersNothing() {
        val (controller, interactor) = startGame(SceneState(pictureArg(1002)))

        // 2 minutes is under the 5-minute default, and the 3 s idle outlasts the 1 s loading wait,
        // so an offer would have opened by then.
        controller.awayFor(2)
        idleSeconds(3)

        assertEquals(emptyList<Pair<CurrentGameInfo, Boolean>>(), opened)
        assertEquals(false, interactor.loadingFlow.value)
        assertEquals(0, playTimeSaves)
    }

    @Test
    fun aGameNotStartedSavesItsPlayTimeButIsNotLeft() {
        val (controller, _) = startGame(SceneState(pictureArg(1003), isGameStarted = false))

        controller.awayFor(6)
        // Waits for the save, then idles one more second (the loading wait's default), so an offer
        // that was coming would be recorded.
        idleMainUntil { playTimeSaves > 0 }
        idleSeconds(1)

        assertEquals(diagnose(), 1, playTimeSaves)
        assertEquals(emptyList<Pair<CurrentGameInfo, Boolean>>(), opened)
        // The close reason stays null because the scene was not left.
        assertEquals(null, scene!!.state.get().closeReason)
    }
}
