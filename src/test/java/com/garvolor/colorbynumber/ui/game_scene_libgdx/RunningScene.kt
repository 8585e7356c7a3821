package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import app.init.ViewIds
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.FragmentGraphics
import com.badlogic.gdx.backends.android.GameSurfaceView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Stage
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.navigation.RoutersProvider
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.opengles.GL10
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The running app's colouring scene for a test (NATIVE graphics): the app started from its launcher
 * on the content stand-in, the gallery's first picture opened to the scene ([open]), the scene's GL
 * thread drawing frames on the GL stand-in, and a finger's palette picks ([pick]) and touches
 * ([touch]) on the scene's views. [close] in the test's `@After`.
 */
@OptIn(ExperimentalRoomApi::class)
class RunningScene {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }
    private var opened: ActivityController<MainActivity>? = null
    // the scene's GL thread (its name is the one the scene's GL dispatcher checks)
    private val glThread = Executors.newSingleThreadExecutor { Thread(it, GameSurfaceView.GL_THREAD_NAME_PREFIX + "test") }
    @Volatile
    private var glFailure: Throwable? = null

    val app get() = RuntimeEnvironment.getApplication() as App
    lateinit var activity: MainActivity
        private set
    lateinit var surface: GameSurfaceView
        private set

    init {
        // the scene's music plays through MediaPlayer: a track that never ends (the shadow's end of a
        // looping track restarts it at once, over and over, flooding the main looper)
        ShadowMediaPlayer.setMediaInfoProvider {
            ShadowMediaPlayer.MediaInfo().apply { events.clear(); scheduleEventAtOffset(Int.MAX_VALUE) { _, _ -> } }
        }
    }

    /** The first added fragment of [type] with a view, looked for in the activity's whole tree. */
    fun <T : Fragment> find(type: Class<T>): T? {
        fun FragmentManager.find(): Fragment? = fragments.firstNotNullOfOrNull {
            it.takeIf { type.isInstance(it) && it.isAdded && it.view != null } ?: it.childFragmentManager.find()
        }
        return type.cast(activity.supportFragmentManager.find())
    }

    /** The scene's fragment. */
    fun scene() = find(GameSceneLibgdxFragment::class.java)!!

    /** The scene's stage and its root actor (once the GL thread has created them). */
    fun stage() = (Gdx.input?.inputProcessor as? InputMultiplexer)?.processors?.firstOrNull() as? Stage
    fun gameScene() = stage()?.root?.findActor<GameSceneActor>("GameScene")

    /** The board's gestures actor, its board and the picture's shapes as the scene draws them. */
    val board get() = gameScene()!!.boardGestures
    val image get() = board.gameDataProvider.gameData.shapeDrawingImage

    /**
     * Starts the app, taps the gallery's first picture and waits until the scene has the picture's
     * game data, its GL thread draws and its palette lists the colours.
     */
    fun open(): RunningScene {
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        opened = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        activity = opened!!.get()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) != null }

        fun recycler() = find(GalleryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.galleryRecyclerView)
        idleUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }
        recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler()!!.layout(0, 0, 1080, 1920)
        fun cell() = recycler()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(ViewIds.cellView)
        idleUntil { cell()?.hasOnClickListeners() == true }
        cell()!!.performClick()

        idleUntil {
            find(GameSceneLibgdxFragment::class.java)?.viewModel?.gameDataReady?.value != null &&
                (Gdx.app as? LibgdxLayoutForFragments)?.getGraphics() != null
        }
        val graphics = (Gdx.app as? LibgdxLayoutForFragments ?: throw AssertionError("no scene: ${describe()}")).getGraphics() as FragmentGraphics
        surface = graphics.view as GameSurfaceView
        idleUntil { surface.width > 0 }
        startGlThread(graphics)
        // the scene's set-up (its init event) has chosen the first colour: a pick before it is undone
        idleUntil { gameScene() != null && items().isNotEmpty() && palette().childCount > 0 && board.paletteAutoSelector.action is PaletteColorAction }
        return this
    }

    /**
     * Runs the scene's GL thread as the surface view's would: the surface sized as the view, then
     * a frame after another until the view is destroyed (the GL calls go to the stand-in).
     */
    private fun startGlThread(graphics: FragmentGraphics) {
        val gl10 = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10
        glThread.execute {
            try {
                surface.onRenderThreadStarted(Thread.currentThread())
                Gdx.gl = AndroidGL20()
                Gdx.gl20 = Gdx.gl
                graphics.onSurfaceChanged(gl10, surface.width, surface.height)
                while (surface.c?.c != true) {
                    graphics.onDrawFrame(gl10)
                    Thread.sleep(5)
                }
            } catch (e: InterruptedException) {
            } catch (e: Throwable) {
                glFailure = e
            }
        }
    }

    /** Idles the main looper until [done] (60 s at most; the GL thread draws meanwhile); a GL failure throws. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (glFailure == null && !done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        }
        glFailure?.let { throw AssertionError("the GL thread failed", it) }
    }

    /** The routers' stacks and the activity's fragments, for a failure's message. */
    fun describe(): String {
        val routers = app.appScope.getInstance(RoutersProvider::class.java)
        fun FragmentManager.tree(): String = fragments.joinToString(",", "[", "]") { it.javaClass.simpleName + it.childFragmentManager.tree() }
        return "global ${routers.globalRouter.getBackstack()} game ${routers.gameLibgdxRouter.getBackstack()} " +
            "fragments ${activity.supportFragmentManager.tree()}"
    }

    /** The palette's view and its items. */
    fun palette() = scene().requireView().findViewById<RecyclerView>(R.id.palette)
    fun items() = scene().viewModel.paletteItemsState.value?.items.orEmpty()

    /** Taps the palette's item of the colour [colour] (a colour index) and waits until the board has it selected. */
    fun pick(colour: ColorIndex) {
        val position = items().indexOfFirst { it.colorIndex == colour }
        palette().scrollToPosition(position)
        idleUntil { palette().findViewHolderForAdapterPosition(position) != null }
        palette().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleUntil { board.paletteAutoSelector.action.let { it is PaletteColorAction && it.selectedPaletteColorNumber == colour } }
    }

    /**
     * Touches the scene's view (down, up) where [shape] lies: the middle one of the picture points
     * whose first touch zone in the scene's order (the one a tap takes) is the shape's.
     */
    fun touch(shape: IPaintShapeDrawingUnit.Shape) {
        val zones = board.gameDataProvider.gameData.shapesContainer.touchZones
        val size = image.size
        val (x, y) = (0 until size.width.toInt()).asSequence().flatMap { x -> (0 until size.height.toInt()).asSequence().map { x to it } }
            .filter { (x, y) -> zones.firstOrNull { it.second.contains(x, y) }?.first == shape.shapeId }
            .toList().let { it[it.size / 2] }
        val boardActor = board.boardActor
        val onStage = boardActor.localToStageCoordinates(Vector2(
            (x + 0.5f) / size.width * boardActor.width,
            (1f - (y + 0.5f) / size.height) * boardActor.height,
        ))
        val onView = stage()!!.stageToScreenCoordinates(onStage)
        val down = SystemClock.uptimeMillis()
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, onView.x, onView.y, 0))
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, onView.x, onView.y, 0))
    }

    /** The activity goes (and with it the scene's GL view, which stops the GL thread), then the stand-in. */
    fun close() {
        // the scene's pause waits for its GL thread, which a failure stopped
        if (glFailure == null) opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        glThread.shutdownNow()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }
}
