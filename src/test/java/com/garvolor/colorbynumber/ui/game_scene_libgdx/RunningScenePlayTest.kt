package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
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
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragment
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteAdapter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItem
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.rate_app_popup.RateAppPopupFragment
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.SketchColoringWellDoneFragment
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.concurrent.Executors
import javax.microedition.khronos.opengles.GL10
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The colouring scene played as a finger would, on the running scene opened from the gallery: a
 * shape touched with another colour stays uncoloured (a mis-tap) and with its own colour takes it;
 * the hint (the find button) takes one hint and moves the board to a shape of the selected colour
 * not coloured yet; the bucket takes one bucket and fills every shape of the selected colour; the
 * picture coloured whole goes through the "well done" and its rewards popup to the game end, and
 * where the served config allows rate-us after a finished picture, to the game end's rate-us popup.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunningScenePlayTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }
    private var opened: ActivityController<MainActivity>? = null
    private val glThread = Executors.newSingleThreadExecutor { Thread(it, GameSurfaceView.GL_THREAD_NAME_PREFIX + "test") }
    private val gl10 = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10
    @Volatile
    private var glFailure: Throwable? = null
    private lateinit var surface: GameSurfaceView
    private lateinit var scene: GameSceneLibgdxFragment

    @After
    fun stop() {
        if (glFailure == null) opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        glThread.shutdownNow()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean) {
        idleMainUntil { glFailure != null || done() }
        glFailure?.let { throw AssertionError("the GL thread failed", it) }
    }

    private fun stage() = (Gdx.input.inputProcessor as? InputMultiplexer)?.processors?.firstOrNull() as? Stage
    // the scene's root actor, kept once found: the GL thread adds actors to the stage meanwhile, so a
    // look from this thread can fail while it does
    private var sceneActor: GameSceneActor? = null
    private fun gameScene() = sceneActor
        ?: runCatching { stage()?.root?.findActor<GameSceneActor>("GameScene") }.getOrNull().also { sceneActor = it }

    /** The app started, the gallery's first picture opened to its running scene. */
    private fun openScene() {
        sceneActor = null
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        opened = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = opened!!.get()
        activity.awaitFirstScreen()
        fun recycler() = activity.supportFragmentManager.find(GalleryFragment::class.java)?.view
            ?.findViewById<RecyclerView>(R.id.galleryRecyclerView)
        idleMainUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }
        recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler()!!.layout(0, 0, 1080, 1920)
        fun cell() = recycler()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(ViewIds.cellView)
        idleMainUntil { cell()?.hasOnClickListeners() == true }
        cell()!!.performClick()
        fun scene() = activity.supportFragmentManager.find(GameSceneLibgdxFragment::class.java) as GameSceneLibgdxFragment?
        idleMainUntil { scene()?.viewModel?.gameDataReady?.value != null && (Gdx.app as? LibgdxLayoutForFragments)?.getGraphics() != null }
        scene = scene()!!
        val graphics = (Gdx.app as LibgdxLayoutForFragments).getGraphics() as FragmentGraphics
        surface = graphics.view as GameSurfaceView
        idleMainUntil { surface.width > 0 }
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
        // the scene shown, its board taking taps (a tap before is not taken, as under the cover)
        idleUntil { gameScene()?.boardGestures?.boardInteractionHandler?.isAllActionsEnabled() == true && items().isNotEmpty() }
    }

    /** The first added fragment of [type] with a view, looked for in the fragment tree. */
    private fun FragmentManager.find(type: Class<out Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
        it.takeIf { type.isInstance(it) && it.isAdded && it.view != null } ?: it.childFragmentManager.find(type)
    }

    private fun items(): List<PaletteItem> = scene.viewModel.paletteItemsState.value?.items.orEmpty()

    /**
     * Picks [colour] on the palette until the board has it selected by the pick (not by the
     * auto-select). Its place is looked up in the list the palette shows, which follows the scene's
     * items after a diff of its own.
     */
    private fun pick(colour: ColorIndex) {
        val palette = scene.requireView().findViewById<RecyclerView>(R.id.palette)
        val position = (palette.adapter as PaletteAdapter).currentList.indexOfFirst { it.colorIndex == colour }
        palette.scrollToPosition(position)
        idleUntil { palette.findViewHolderForAdapterPosition(position) != null }
        palette.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val board = gameScene()!!.boardGestures
        idleUntil { board.paletteAutoSelector.action == PaletteActionColorSelected(colour) }
    }

    /** A finger's tap on the middle of [actor] on the scene's view. */
    private fun tap(actor: Actor) = tapAt(actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)))

    /**
     * A finger's tap on the board where [shape] lies: of the picture points whose first touch zone
     * in the board's order (the one a tap takes) is the shape's, the middle one of those 2 points
     * or more from their edge (a tap on the edge may land on the next shape).
     */
    private fun touch(shape: IPaintShapeDrawingUnit.Shape) {
        val board = gameScene()!!.boardGestures
        val size = board.gameDataProvider.gameData.shapeDrawingImage.size
        val zones = board.gameDataProvider.gameData.shapesContainer.touchZones
        val bounds = zones.toMap().getValue(shape.shapeId).bounds
        val mine = (bounds.left until bounds.right).flatMap { x -> (bounds.top until bounds.bottom).map { x to it } }
            .filter { (x, y) -> zones.firstOrNull { it.second.contains(x, y) }?.first == shape.shapeId }.toSet()
        val (x, y) = mine.filter { (x, y) -> (-2..2).all { (x + it to y) in mine && (x to y + it) in mine } }.let { it[it.size / 2] }
        // the board still (no move of its own, the same place from one look to the next), as a finger waits
        val actor = board.boardActor
        var place = ""
        idleUntil { "${actor.x} ${actor.y} ${actor.scaleX}".let { now -> (actor.actions.isEmpty && now == place).also { place = now } } }
        tapAt(actor.localToStageCoordinates(Vector2((x + 0.5f) / size.width * actor.width,
            (1f - (y + 0.5f) / size.height) * actor.height)))
    }

    private fun tapAt(onStage: Vector2) {
        val onView = stage()!!.stageToScreenCoordinates(onStage)
        val down = SystemClock.uptimeMillis()
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, onView.x, onView.y, 0))
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, onView.x, onView.y, 0))
    }

    private fun inventory() = awaitIdling {
        (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IInventoryInteractor::class.java).inventoryFlow.first()
    }

    @Test
    fun aPictureColouredWholeReachesTheGameEnd() {
        openScene()
        val fragments = opened!!.get().supportFragmentManager
        // the "well done" screen's view as it is created (the screen goes on by itself)
        var wellDone = false
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is SketchColoringWellDoneFragment) wellDone = true
            }
        }, true)

        colourWhole()

        // the finished picture: the scene gives way to the "well done", which goes on to the
        // rewards popup; its claim goes on to the game end
        fun claim() = fragments.find(GameEndRewardsFragment::class.java)?.view?.findViewById<View>(R.id.claim)
        idleUntil { claim()?.isEnabled == true }
        assertTrue(wellDone)
        claim()!!.performClick()
        idleUntil { fragments.find(GameEndFragment::class.java) != null }
        assertNotNull(fragments.find(GameEndFragment::class.java))
    }

    /** Every colour picked, each of its shapes touched until it takes the colour. */
    private fun colourWhole() {
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        image.paintShapesToPaint.groupBy { it.colorIndexInPalette }.forEach { (colour, shapes) ->
            pick(colour)
            shapes.forEach { shape ->
                touch(shape)
                idleUntil { image.paintShapesCurrentColors.getColor(shape.shapeId) == shape.targetColor }
                assertEquals("shape ${shape.shapeId}, selected ${gameScene()!!.boardGestures.paletteAutoSelector.action}",
                    shape.targetColor, image.paintShapesCurrentColors.getColor(shape.shapeId))
            }
        }
    }

    @Test
    fun aPictureColouredWholeOpensRateUsWhereTheServedConfigAllowsIt() {
        val data = Files.createTempDirectory("rate-us")
        ContentServer.defaultDataDir().toFile().copyRecursively(data.toFile())
        Files.writeString(data.resolve("api/config-remote.json"),
            """{"data": {"rateUsMode": "custom", "rateUsAppearanceSpots": "pictureComplete"}, "error": null}""")
        ContentServer.start(0, data).use { served ->
            System.setProperty(PluginApi.HOST_PROPERTY, served.url())
            openScene()
            colourWhole()
            // rate-us takes the finished picture's interstitial slot: the game end opens the app's rate-us popup
            val fragments = opened!!.get().supportFragmentManager
            idleUntil { fragments.find(RateAppPopupFragment::class.java) != null }
            assertNotNull(fragments.find(RateAppPopupFragment::class.java))
        }
    }

    @Test
    fun aShapeTakesItsOwnColourAndNotAnother() {
        openScene()
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        val shape = image.paintShapesToPaint.first()
        val other = image.paintShapesToPaint.first { it.colorIndexInPalette != shape.colorIndexInPalette }

        pick(other.colorIndexInPalette)
        touch(shape)
        // a second of frames: the touch goes through the board, the shape stays uncoloured
        val frames = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > frames }
        assertNotEquals(shape.targetColor, image.paintShapesCurrentColors.getColor(shape.shapeId))

        pick(shape.colorIndexInPalette)
        touch(shape)
        idleUntil { image.paintShapesCurrentColors.getColor(shape.shapeId) == shape.targetColor }
        assertEquals(shape.targetColor, image.paintShapesCurrentColors.getColor(shape.shapeId))
        assertNotEquals(other.targetColor, image.paintShapesCurrentColors.getColor(other.shapeId))
    }

    @Test
    fun aShapeColouredIsThereWhenThePictureIsOpenedAgain() {
        openScene()
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        val shape = image.paintShapesToPaint.first()
        pick(shape.colorIndexInPalette)
        touch(shape)
        idleUntil { image.paintShapesCurrentColors.getColor(shape.shapeId) == shape.targetColor }
        // the scene stores the colouring step (on the app's scope)
        val images = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IImageRepository::class.java)
        idleUntil { awaitIdling { images.getColoringSteps(ImageId(1001)) }.isNotEmpty() }

        // the app left (its activity gone with the scene) and started again, the picture opened again
        opened!!.pause().stop().destroy()
        idleMainUntil { surface.c?.c == true }
        openScene()
        val again = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        assertEquals(shape.targetColor, again.paintShapesCurrentColors.getColor(shape.shapeId))
        again.paintShapesToPaint.filter { it.shapeId != shape.shapeId }
            .forEach { assertNotEquals(it.targetColor, again.paintShapesCurrentColors.getColor(it.shapeId)) }
    }

    @Test
    fun aHintTakesOneAndShowsAShapeOfTheSelectedColour() {
        openScene()
        val board = gameScene()!!.boardGestures
        val image = board.gameDataProvider.gameData.shapeDrawingImage
        val colour = image.paintShapesToPaint.first().colorIndexInPalette
        pick(colour)
        val hints = inventory().hintsCount.value
        val actor = board.boardActor
        val before = Vector2(actor.x, actor.y)

        tap(gameScene()!!.boosterFind.imageGroup)

        // the board highlights the shape and moves to it
        idleUntil { board.highlightShapeInfo != null && actor.actions.isEmpty && Vector2(actor.x, actor.y) != before }
        assertEquals(hints - 1, inventory().hintsCount.value)
        val shape = image.paintShapesToPaint.first { it.shapeId == board.highlightShapeInfo!!.shapeId }
        assertEquals(colour, shape.colorIndexInPalette)
        assertNotEquals(shape.targetColor, image.paintShapesCurrentColors.getColor(shape.shapeId))
        assertNotEquals(before, Vector2(actor.x, actor.y))
    }

    @Test
    fun aBucketTakesOneAndFillsEveryShapeOfTheSelectedColour() {
        openScene()
        val board = gameScene()!!.boardGestures
        val image = board.gameDataProvider.gameData.shapeDrawingImage
        val colour = image.paintShapesToPaint.first().colorIndexInPalette
        pick(colour)
        val buckets = inventory().bucketsCount.value

        tap(gameScene()!!.boosterBucket.imageGroup)

        val (filled, others) = image.paintShapesToPaint.partition { it.colorIndexInPalette == colour }
        idleUntil { filled.all { image.paintShapesCurrentColors.getColor(it.shapeId) == it.targetColor } }
        assertEquals(buckets - 1, inventory().bucketsCount.value)
        filled.forEach { assertEquals(it.targetColor, image.paintShapesCurrentColors.getColor(it.shapeId)) }
        others.forEach { assertNotEquals(it.targetColor, image.paintShapesCurrentColors.getColor(it.shapeId)) }
    }
}
