package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.MediationAdsHarness
import app.init.ViewIds
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.FragmentGraphics
import com.badlogic.gdx.backends.android.GameSurfaceView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.garvolor.colorbynumber.restartFromLauncher
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground.*
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.layOut
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.BrushGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BackgroundClickListener
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedBgLayerActor
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.colorbynumber.ui.settings.SettingsFragment
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import javax.microedition.khronos.opengles.GL10
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The remote config's colouring mode on the scene, from the start: "available" shows the mode
 * button with classic colouring and its tap switches to brush colouring and back; the player's
 * switch holds across starts while the served mode stays; "default" starts in brush colouring
 * with the button, its brush's ring shown at each opening; "disabled" hides it. The shape background
 * panel, open over the button, takes the taps on its backgrounds; closed, the button takes its own.
 * The background chosen in the panel or the settings row, else the served one, is on the board and
 * marked in the panel at each opening.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColoringModeFromTheRemoteConfigTest {
    private val glThread = Executors.newSingleThreadExecutor { Thread(it, GameSurfaceView.GL_THREAD_NAME_PREFIX + "test") }
    private val gl10 = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10
    private lateinit var surface: GameSurfaceView
    private var sceneActor: GameSceneActor? = null
    private val servers = mutableListOf<ContentServer>()

    @After
    fun stop() {
        endStarted()
        glThread.shutdownNow()
        servers.forEach { it.close() }
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private fun stage() = (Gdx.input.inputProcessor as? InputMultiplexer)?.processors?.firstOrNull() as? Stage
    private fun scene() = sceneActor
        ?: runCatching { stage()?.root?.findActor<GameSceneActor>("GameScene") }.getOrNull().also { sceneActor = it }

    /**
     * The app started with [mode] served (first as a new user), once it has fetched the served
     * config, started again: a session takes the remote config it has when its splash closes (its
     * snapshot), which a fetch of the same start may reach late.
     */
    private fun start(mode: String, first: Boolean = false, more: String = ""): MainActivity {
        servers += MediationAdsHarness.serve("config-remote.json" to { """{"data": {"circleColoringMode": "$mode"$more}, "error": null}""" })
        if (first) startAsNewUser() else restartFromLauncher()
        val config = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IRemoteConfigRepository::class.java)
        idleMainUntil { awaitIdling { config.getCurrentCached() }.circleColoringMode.name.equals(mode, ignoreCase = true) }
        return restartFromLauncher()
    }


    /** The gallery's picture [id] (its first unless given) opened, its scene drawn on the test's GL thread until its board takes taps. */
    private fun openScene(activity: MainActivity, id: Long = 1001L) {
        activity.galleryCells().getValue(id).findViewById<View>(ViewIds.cellView)!!.performClick()
        idleMainUntil { activity.supportFragmentManager.findShown(GameSceneLibgdxFragment::class.java)?.viewModel?.gameDataReady?.value != null &&
            (Gdx.app as? LibgdxLayoutForFragments)?.getGraphics() != null }
        val graphics = (Gdx.app as LibgdxLayoutForFragments).getGraphics() as FragmentGraphics
        surface = graphics.view as GameSurfaceView
        sceneActor = null
        idleMainUntil { surface.width > 0 }
        glThread.execute {
            surface.onRenderThreadStarted(Thread.currentThread())
            Gdx.gl = AndroidGL20()
            Gdx.gl20 = Gdx.gl
            var size = 0 to 0
            while (surface.renderThread?.isStopped != true) {
                if (surface.width to surface.height != size) {
                    size = surface.width to surface.height
                    graphics.onSurfaceChanged(gl10, size.first, size.second)
                }
                graphics.onDrawFrame(gl10)
                Thread.sleep(5)
            }
        }
        idleMainUntil { scene()?.boardGestures?.boardInteractionHandler?.isAllActionsEnabled() == true && scene()!!.coloringModeButton.color.a == 1f }
    }

    /** The scene's colouring, its mode button's layers' alpha (tap, ring) and whether it takes taps. */
    private fun shown() = scene()!!.let { scene ->
        val button = scene.coloringModeButton
        listOf(if (scene.boardGestures.currentOrchestrator is BrushGameColoringOrchestrator) "brush" else "classic",
            button.children.map { it.color.a }, button.touchable == Touchable.enabled)
    }

    /** A finger's tap through the window on [actor] at [on] (its own coordinates, its middle unless given). */
    private fun tap(actor: Actor, on: Vector2 = Vector2(actor.width / 2, actor.height / 2)) {
        val at = IntArray(2).also { surface.getLocationInWindow(it) }.let { surfaceAt ->
            stage()!!.stageToScreenCoordinates(actor.localToStageCoordinates(on))
                .add(surfaceAt[0].toFloat(), surfaceAt[1].toFloat())
        }
        val down = SystemClock.uptimeMillis()
        surface.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        surface.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    /** A finger's tap on the mode button through the window, until the scene shows [colouring]. */
    private fun tapTheButton(colouring: String) {
        tap(scene()!!.coloringModeButton)
        idleMainUntil { shown()[0] == colouring }
        // the settings follow (before the app can end)
        val settings = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IAppSettingsRepository::class.java)
        idleMainUntil { awaitIdling { settings.getCurrent() }.getOrThrow().circleColoringMode.name.startsWith("Activated") == (colouring == "brush") }
    }

    private val classic = listOf("classic", listOf(0f, 1f), true)
    private val brush = listOf("brush", listOf(1f, 0f), true)

    @Test
    fun theServedModeSetsTheSceneColouringAndThePlayersSwitchHoldsWhileItStays() {
        openScene(start("available", first = true))
        assertEquals(classic, shown())
        tapTheButton("brush")
        assertEquals(brush, shown())
        tapTheButton("classic")
        assertEquals(classic, shown())
        tapTheButton("brush")

        // the switch held across starts, the same mode served
        openScene(start("available"))
        assertEquals(brush, shown())
        tapTheButton("classic")

        // another mode served: its own start, the switch made under the one before gone
        openScene(start("default"))
        assertEquals(brush, shown())
        openScene(start("disabled"))
        assertEquals(listOf("classic", listOf(0f, 0f), false), shown())
    }

    /** The brush's ring shown on the scene (brush colouring). */
    private fun ringShown() = (scene()!!.boardGestures.currentOrchestrator as? BrushGameColoringOrchestrator)?.brushActor?.isVisible == true

    @Test
    fun aSceneOpenedInBrushColouringShowsItsBrushAtEachOpening() {
        // the first opening, the picture opened again from the gallery three times, and after a restart
        val activity = start("default", first = true)
        repeat(4) {
            openScene(activity)
            idleMainUntil { ringShown() }
            assertEquals("opening $it", listOf(brush, true), listOf(shown(), ringShown()))
            activity.onBackPressed()
            idleMainUntil { surface.renderThread?.isStopped == true }
        }
        openScene(restartFromLauncher())
        idleMainUntil { ringShown() }
        assertEquals(listOf(brush, true), listOf(shown(), ringShown()))
    }

    @Test
    fun theOpenBackgroundPanelTakesItsTapsOverTheModeButton() {
        openScene(start("available", first = true))
        val scene = scene()!!
        val panel = scene.shapeBackgroundPanel
        tap(scene.shapeBackgroundButton)
        idleMainUntil { panel.isVisible && panel.color.a == 1f }
        // each background tapped near its left edge (the first one's lies under the mode button's place)
        val backgrounds = awaitIdling { (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IAppSettingsInteractor::class.java).getAvailableBackgrounds() }
        val items = panel.children.filter { item -> item.listeners.any { it is BackgroundClickListener } }
        assertEquals(backgrounds.size, items.size)
        items.zip(backgrounds).reversed().forEach { (item, background) ->
            // tapped again after a second without a change, as a player would (once, under load, a tap was not taken)
            var again = 0L
            idleMainUntil {
                val changed = shown() != classic || scene.boardGestures.gameDataProvider.gameData.background == background
                if (!changed && System.currentTimeMillis() > again) {
                    tap(item, Vector2(4f, item.height / 2))
                    again = System.currentTimeMillis() + 1_000
                }
                changed
            }
            assertEquals(classic, shown())
            assertEquals(background, scene.boardGestures.gameDataProvider.gameData.background)
            // the mark on the chosen one
            val mark = panel.children.last()
            assertTrue(mark.isVisible && mark.x >= item.x && mark.x + mark.width <= item.x + item.width)
        }
        // the panel closed, the button switches again
        tap(scene.shapeBackgroundButton)
        idleMainUntil { !panel.isVisible }
        tapTheButton("brush")
        assertEquals(brush, shown())
    }

    /** The scene's background: the game data's, the board's selected shapes' layer's and the one marked in the open panel. */
    private fun background(): List<Any?> {
        val scene = scene()!!
        val panel = scene.shapeBackgroundPanel
        tap(scene.shapeBackgroundButton)
        idleMainUntil { panel.isVisible && panel.color.a == 1f }
        val mark = panel.children.last()
        val marked = items().zip(available()).filter { (item) -> mark.isVisible && mark.x >= item.x && mark.x + mark.width <= item.x + item.width }
        fun Actor.all(): List<Actor> = listOf(this) + ((this as? Group)?.children?.flatMap { it.all() } ?: emptyList())
        return listOf(scene.boardGestures.gameDataProvider.gameData.background,
            scene.all().filterIsInstance<ShapesSelectedBgLayerActor>().single().shapesBackground, marked.singleOrNull()?.second)
    }

    private fun items() = scene()!!.shapeBackgroundPanel.children.filter { item -> item.listeners.any { it is BackgroundClickListener } }
    private fun available() = awaitIdling { (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IAppSettingsInteractor::class.java).getAvailableBackgrounds() }

    /** Back from the scene to the gallery. */
    private fun leave(activity: MainActivity) {
        activity.onBackPressed()
        idleMainUntil { surface.renderThread?.isStopped == true }
    }

    @Test
    fun theChosenBackgroundIsOnTheBoardAndMarkedAtTheNextOpenings() {
        // none chosen: the served one
        val activity = start("available", first = true, more = ""","highlightedShapesBackground": "blue_white_chess_old"""")
        openScene(activity)
        assertEquals(List(3) { BlueWhiteChessOld }, background())
        // Gray chosen in the panel: on another picture and after a restart
        val gray = items()[available().indexOf(Gray)]
        tap(gray, Vector2(4f, gray.height / 2))
        idleMainUntil { scene()!!.boardGestures.gameDataProvider.gameData.background == Gray }
        leave(activity)
        openScene(activity, 1002L)
        assertEquals(List(3) { Gray }, background())
        val again = restartFromLauncher()
        openScene(again)
        assertEquals(List(3) { Gray }, background())
        leave(again)
        // the next one chosen in the settings row (White): on the next picture opened
        val fm = again.supportFragmentManager
        fun tab(tab: SelectedTab) = fm.findShown(TabsFragment::class.java)!!.requireView().findViewWithTag<View>(tab)!!.performClick()
        tab(SelectedTab.MyWork)
        idleMainUntil { fm.findShown(MyWorkFragment::class.java)?.view != null }
        fm.findShown(MyWorkFragment::class.java)!!.requireView().findViewById<View>(R.id.icon)!!.performClick()
        fun row() = fm.findShown(SettingsFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.settingsList)
            ?.also(::layOut)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }
            ?.firstOrNull { it.tag == SettingsItemType.SHAPE_BACKGROUND }
        idleMainUntil { row()?.text == "Gray" }
        row()!!.performClick()
        idleMainUntil { row()?.text == "White" }
        again.onBackPressed()
        tab(SelectedTab.Gallery)
        openScene(again, 1002L)
        assertEquals(List(3) { White }, background())
    }
}
