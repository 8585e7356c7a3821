package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.content.ComponentName
import app.home.model.HomeUi
import app.ui.gallery.adapter.GalleryAdapter
import com.garvolor.colorbynumber.restartFromLauncher
import com.garvolor.colorbynumber.layOut
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.colorbynumber.ui.mywork.MyWorkImageAdapter
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import java.net.ServerSocket
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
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
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.forgetFileProviderRoots
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.AlertDialogScreen
import com.garvolor.colorbynumber.navigation.screens.NoMoreBucketsDialogKey
import com.garvolor.colorbynumber.navigation.screens.NoMoreHintsDialogKey
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragment
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment
import com.garvolor.colorbynumber.ui.game_pause_popup.GamePausePopupFragment
import com.garvolor.colorbynumber.ui.game_pause_popup.GamePausePopupFragmentState
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BackgroundClickListener
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.LabelActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.NumbersLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerX
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.centerY
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteAdapter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItem
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.rate_app_popup.RateAppPopupFragment
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.SketchColoringWellDoneFragment
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import app.ads.MediationAdsHarness
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.concurrent.Executors
import javax.microedition.khronos.opengles.GL10
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * the hint (the find button) takes one hint and centres a shape of the selected colour not coloured
 * yet on the board's place; the bucket takes one bucket and fills every shape of the selected colour; the
 * picture coloured whole goes through the "well done" and its rewards popup to the game end, whose
 * share opens a chooser, and where the served config allows rate-us after a finished picture, to
 * the game end's rate-us popup; two pictures finished and saved there are both in the phone's
 * Pictures. Out of hints, the offer closed with back leaves the scene playable until the buckets
 * run out too; with the remote config's pause popup on, back pauses the game under it. With the
 * banner loaded below the scene (its surface shrunk) and without it, the scene's parts sit on their
 * places and take taps there, and both boosters show their counts beside their icons; the board sits
 * on its place at set-up and after a pinch and the reset; with the numbers switch served off and on,
 * the sound, shape background and numbers buttons sit in the window, and the shape background's
 * panel opens whole there, each of its backgrounds taken and marked; the music button shows the
 * music's state at each opening. The get-hints offer, shown from a shape coloured right, lies in the
 * palette's band clear of the boosters and the palette's items: the hint booster takes its taps and
 * the offer gives its hints, and after its video shows again from the next shape coloured right.
 * After a night-mode change and a recreate the scene comes back with its progress and plays on.
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunningScenePlayTest {
    // served with its banner, which shrinks the scene's surface when it loads (mid-game too)
    private val server = MediationAdsHarness.serve()
    private var opened: ActivityController<MainActivity>? = null
    // the activity of a test started as a new user (the consent notice agreed) instead
    private var started: MainActivity? = null
    private val glThread = Executors.newSingleThreadExecutor { Thread(it, GameSurfaceView.GL_THREAD_NAME_PREFIX + "test") }
    private val gl10 = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10
    @Volatile
    private var glFailure: Throwable? = null
    private lateinit var surface: GameSurfaceView
    private lateinit var scene: GameSceneLibgdxFragment

    @After
    fun stop() {
        endStarted()
        if (glFailure == null) opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        glThread.shutdownNow()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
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
        fun cell() = recycler()?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(ViewIds.cellView)
        idleMainUntil { cell()?.hasOnClickListeners() == true }
        cell()!!.performClick()
        runScene()
    }

    /** The scene opened, drawn on the test's GL thread until its board takes taps. */
    private fun runScene() {
        sceneActor = null
        val activity = started ?: opened!!.get()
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
                var size = 0 to 0
                while (surface.renderThread?.isStopped != true) {
                    // a change of the surface's size reaches the renderer first, as GLSurfaceView does
                    // (the banner below the screen shrinks it once loaded)
                    if (surface.width to surface.height != size) {
                        size = surface.width to surface.height
                        graphics.onSurfaceChanged(gl10, size.first, size.second)
                    }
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
     * auto-select). Its place is looked up at each tap in the list the palette shows, which follows
     * the scene's items after a diff of its own (a colour done leaves it, moving the ones after).
     */
    private fun pick(colour: ColorIndex) {
        val palette = scene.requireView().findViewById<RecyclerView>(R.id.palette)
        fun position() = (palette.adapter as PaletteAdapter).currentList.indexOfFirst { it.colorIndex == colour }
        val board = gameScene()!!.boardGestures
        // tapped again after a second without the pick (the palette takes none while the bucket
        // fills), as a player would
        var again = 0L
        idleUntil {
            val taken = board.paletteAutoSelector.action == PaletteActionColorSelected(colour)
            if (!taken && System.currentTimeMillis() > again) {
                val item = palette.findViewHolderForAdapterPosition(position())?.itemView
                if (item == null) palette.scrollToPosition(position()) else {
                    item.performClick()
                    again = System.currentTimeMillis() + 1_000
                }
            }
            taken
        }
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

    /** A finger's tap through the window where it shows [onStage] (a place off the window takes none). */
    /** [touch]es [shape], its colour picked, until it has taken its colour: again after a second without it, as a finger would. */
    private fun touchUntilColoured(shape: IPaintShapeDrawingUnit.Shape) {
        val colours = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage.paintShapesCurrentColors
        var again = 0L
        idleUntil {
            (colours.getColor(shape.shapeId) == shape.targetColor).also {
                if (!it && System.currentTimeMillis() > again) { touch(shape); again = System.currentTimeMillis() + 1_000 }
            }
        }
    }

    private fun tapAt(onStage: Vector2) = tapInWindow(inWindow(onStage))

    /** A finger's tap on the window at [at]. */
    private fun tapInWindow(at: Vector2) {
        val down = SystemClock.uptimeMillis()
        surface.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        surface.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    /** Where the window shows [onStage] on the scene's surface. */
    private fun inWindow(onStage: Vector2): Vector2 {
        val surfaceAt = IntArray(2).also { surface.getLocationInWindow(it) }
        return stage()!!.stageToScreenCoordinates(Vector2(onStage)).add(surfaceAt[0].toFloat(), surfaceAt[1].toFloat())
    }

    /** The window's box (left, top, right, bottom) of the scene layout's box [id], the place of its part. */
    private fun place(id: Int): List<Int> {
        val box = scene.requireView().findViewById<View>(id)!!
        val at = IntArray(2).also { box.getLocationInWindow(it) }
        return listOf(at[0], at[1], at[0] + box.width, at[1] + box.height)
    }

    private fun List<Int>.middle() = Vector2((this[0] + this[2]) / 2f, (this[1] + this[3]) / 2f)

    /** The window's box (left, top, right, bottom) where [actor] is drawn, its scale taken. */
    private fun drawn(actor: Actor): List<Int> {
        val from = inWindow(actor.localToStageCoordinates(Vector2()))
        val to = inWindow(actor.localToStageCoordinates(Vector2(actor.width, actor.height)))
        return listOf(from.x, to.y, to.x, from.y).map { it.roundToInt() }
    }

    /** The board still (its moves done) on its place on the scene's layout. */
    private fun assertBoardOnItsPlace() {
        val board = gameScene()!!.boardGestures.boardActor
        idleUntil { board.actions.isEmpty && drawn(board) == place(R.id.boardPos) }
        assertEquals(place(R.id.boardPos), drawn(board))
    }

    /**
     * Both boosters drawn on their places on the scene's layout, each count on its place beside its
     * icon inside the window showing the inventory's 2; a finger on each booster's place takes one,
     * its count then showing 1.
     */
    private fun assertBoostersOnTheirPlacesTakingTaps() {
        fun Actor.label(): Label? = this as? Label ?: (this as? Group)?.children?.firstNotNullOfOrNull { it.label() }
        val boosters = listOf(gameScene()!!.boosterFind.imageGroup, gameScene()!!.boosterBucket.imageGroup)
        val labels = boosters.map { it.label()!! }
        fun places() = listOf(R.id.boosterFindPos, R.id.boosterBucketPos, R.id.boosterFindCountTextPos, R.id.boosterBucketCountTextPos).map { place(it) }
        // the boxes as one look saw them (the GL thread lays the actors out meanwhile)
        var boxes = emptyList<List<Int>>()
        idleUntil { labels.all { it.text.isNotEmpty() && it.color.a == 1f } && (boosters + labels).map { drawn(it) }.also { boxes = it } == places() }
        assertEquals(listOf("2", "2"), labels.map { "${it.text}" })
        assertEquals(places(), boxes)
        val window = scene.requireActivity().window.decorView
        labels.map { drawn(it) }.forEach { (l, t, r, b) -> assertTrue(l >= 0 && t >= 0 && r <= window.width && b <= window.height) }

        val board = gameScene()!!.boardGestures
        pick(board.gameDataProvider.gameData.shapeDrawingImage.paintShapesToPaint.first().colorIndexInPalette)
        tapInWindow(place(R.id.boosterFindPos).middle())
        idleUntil { inventory().hintsCount.value == 1 && "${labels[0].text}" == "1" && board.boardActor.actions.isEmpty }
        tapInWindow(place(R.id.boosterBucketPos).middle())
        idleUntil { inventory().bucketsCount.value == 1 && "${labels[1].text}" == "1" }
        assertEquals(listOf(1, 1), listOf(inventory().hintsCount.value, inventory().bucketsCount.value))
        assertEquals(listOf("1", "1"), labels.map { "${it.text}" })
    }

    private fun inventory() = awaitIdling {
        (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IInventoryInteractor::class.java).inventoryFlow.first()
    }

    @Test
    fun aPictureColouredWholeReachesTheGameEnd() {
        forgetFileProviderRoots()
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

        // its share: a chooser for the finished picture
        val app = RuntimeEnvironment.getApplication() as App
        while (shadowOf(app).nextStartedActivity != null) Unit
        val share = fragments.find(GameEndFragment::class.java)!!.requireView().findViewById<View>(R.id.game_end_share)
        idleUntil { share.isEnabled }
        share.performClick()
        var chooser: Intent? = null
        idleUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
    }

    @Test
    fun twoPicturesColouredWholeAndSavedAtTheGameEndAreBothInPictures() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = startAsNewUser().also { started = it }
        val fragments = activity.supportFragmentManager
        fun alert() = (fragments.findFragmentByTag(AlertDialogScreen.KEY.value) as? DialogFragment)?.dialog as? AlertDialog
        // each picture opened from the gallery, coloured whole, saved at its game end, which is closed
        for (id in listOf(1001L, 1002L)) {
            activity.galleryCells().getValue(id).findViewById<View>(ViewIds.cellView)!!.performClick()
            runScene()
            colourWhole()
            fun claim() = fragments.find(GameEndRewardsFragment::class.java)?.view?.findViewById<View>(R.id.claim)
            idleUntil { claim()?.isEnabled == true }
            claim()!!.performClick()
            idleUntil { fragments.find(GameEndFragment::class.java) != null }
            val end = fragments.find(GameEndFragment::class.java)!!.requireView()
            val save = end.findViewById<View>(R.id.game_end_save)!!
            idleUntil { save.isEnabled }
            save.performClick()
            idleUntil { alert()?.isShowing == true }
            assertEquals(app.getString(R.string.view_completed_image_saved_message),
                alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
            alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { alert() == null }
            end.findViewById<View>(R.id.game_end_close)!!.performClick()
            idleUntil { fragments.find(GalleryFragment::class.java) != null && surface.renderThread?.isStopped == true }
        }
        // both went into the media store's images under Pictures/<the app's folder>, each under its own name
        val saved = shadowOf(app.contentResolver).insertStatements
            .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }.map { it.contentValues }
        assertEquals(listOf("Pictures/Color by Number", "Pictures/Color by Number"),
            saved.map { it.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) })
        assertEquals(2, saved.map { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) }.distinct().size)
    }

    /**
     * A first start with the content host unreachable shows the 41 pictures shipped with the app, the
     * shown cells with their shipped previews;
     * one opened is coloured whole and is in My Work's finished pictures; at the next start with the
     * host reachable the served store is the gallery and the picture is still there.
     */
    @Test
    fun theShippedPicturesPlayWithTheHostUnreachableAndStayInMyWork() {
        System.setProperty(PluginApi.HOST_PROPERTY, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
        // no consent notice: whether it applies is the host's answer
        var activity = startFromLauncher().also { it.awaitFirstScreen(); started = it }
        fun list() = activity.supportFragmentManager.findShown(GalleryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.galleryRecyclerView)
        idleMainUntil { (list()?.adapter?.itemCount ?: 0) > 1 }
        layOut(list()!!)
        val shipped = (list()!!.adapter as GalleryAdapter).currentList.filterIsInstance<HomeUi.ImageUi>().map { it.imageItem.id }
        assertEquals(41, shipped.size)
        fun preview(at: Int) = list()!!.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<ImageView>(ViewIds.cellView)?.drawable
        idleMainUntil { (1..9).all { preview(it) is BitmapDrawable } }
        assertTrue((1..9).all { preview(it) is BitmapDrawable })
        fun cell() = list()!!.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(ViewIds.cellView)
        idleMainUntil { cell()?.hasOnClickListeners() == true }
        cell()!!.performClick()
        runScene()
        colourWhole()
        fun claim() = activity.supportFragmentManager.find(GameEndRewardsFragment::class.java)?.view?.findViewById<View>(R.id.claim)
        idleUntil { claim()?.isEnabled == true }
        claim()!!.performClick()
        idleUntil { activity.supportFragmentManager.find(GameEndFragment::class.java) != null }

        // the next start: the process ends, the host reachable
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        activity = restartFromLauncher().also { started = it }
        idleMainUntil { activity.galleryCells().keys == setOf(1001L, 1002L, 1003L) }
        assertEquals(setOf(1001L, 1002L, 1003L), activity.galleryCells().keys)
        activity.supportFragmentManager.findShown(TabsFragment::class.java)!!.requireView().findViewWithTag<View>(SelectedTab.MyWork)!!.performClick()
        fun myWork() = activity.supportFragmentManager.findShown(MyWorkFragment::class.java)?.view
        idleMainUntil { myWork()?.findViewById<View>(R.id.tabCompleted) != null }
        myWork()!!.findViewById<View>(R.id.tabCompleted).performClick()
        fun finished() = (myWork()!!.findViewById<RecyclerView>(R.id.recyclerView).adapter as MyWorkImageAdapter)
            .let { list -> (0 until list.itemCount).map { list.getItem(it).id.value } }
        idleMainUntil { finished() == listOf(shipped.first()) }
        assertEquals(listOf(shipped.first()), finished())
    }

    /**
     * Every colour picked, each of its shapes touched until it takes the colour (touched again after
     * a second without it, as a player would).
     */
    private fun colourWhole() {
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        image.paintShapesToPaint.groupBy { it.colorIndexInPalette }.forEach { (colour, shapes) ->
            pick(colour)
            shapes.forEach { shape ->
                var again = 0L
                idleUntil {
                    val taken = image.paintShapesCurrentColors.getColor(shape.shapeId) == shape.targetColor
                    if (!taken && System.currentTimeMillis() > again) {
                        touch(shape)
                        again = System.currentTimeMillis() + 1_000
                    }
                    taken
                }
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
            System.setProperty(PluginApi.HOST_PROPERTY, served.url()); System.setProperty("cdn.host", served.cdnUrl())
            openScene()
            colourWhole()
            // rate-us takes the finished picture's interstitial slot: the game end opens the app's rate-us popup
            val fragments = opened!!.get().supportFragmentManager
            idleUntil { fragments.find(RateAppPopupFragment::class.java) != null }
            assertNotNull(fragments.find(RateAppPopupFragment::class.java))
        }
    }

    @Test
    fun withThePausePopupOnBackAndAnAbsencePauseTheGameUnderIt() {
        openScene()
        // the remote config as the plugin hands it over: the pause popup on, opened after any
        // time away, with two pictures
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        scope.getInstance(ICoreRemoteConfigApiOutput::class.java)
            .update("""{"pausePopupEnabled": true, "goesForegroundTimeInBackgroundPausePopup": 0, "pausePopupContentOrder": "1001,1003"}""")
        idleUntil { awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).getCurrentCached() }.pausePopupEnabled }
        val fragments = opened!!.get().supportFragmentManager
        fun popup() = fragments.find(GamePausePopupFragment::class.java)
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        val shape = image.paintShapesToPaint.first()

        // the scene's back: the popup over the scene; its continue goes back to the game, which goes on
        tap(gameScene()!!.backButton)
        idleUntil { popup() != null }
        assertNotNull(fragments.find(GameSceneLibgdxFragment::class.java))
        popup()!!.requireView().findViewById<View>(R.id.close).performClick()
        idleUntil { popup() == null }
        pick(shape.colorIndexInPalette)
        touchUntilColoured(shape)
        assertEquals(shape.targetColor, image.paintShapesCurrentColors.getColor(shape.shapeId))

        // the device's back opens it too, and closes it; the app back from away opens it by itself
        opened!!.get().onBackPressed()
        idleUntil { popup() != null }
        opened!!.get().onBackPressed()
        idleUntil { popup() == null }
        assertNull(popup())
        opened!!.pause().stop()
        Thread.sleep(5)
        opened!!.start().resume()
        idleUntil { popup()?.requireView()?.findViewById<View>(R.id.recommendations)?.isShown == true }
        @Suppress("DEPRECATION")
        assertTrue(popup()!!.requireArguments().getParcelable<GamePausePopupFragmentState>(KEY_SCREEN_STATE)!!.isPopupShownAutomatically)

        // a picture of it (this one) opens its game start, which opens its game with its colouring; back
        // there, the popup's exit leaves for the gallery
        var gameStartShown = false
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                gameStartShown = gameStartShown || f is GameStartPopupLibgdxFragment
            }
        }, true)
        popup()!!.requireView().findViewById<View>(R.id.recommendation_image_left).performClick()
        idleMainUntil { surface.renderThread?.isStopped == true }
        assertTrue(gameStartShown)
        runScene()
        assertNull(popup())
        val again = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        assertEquals(shape.targetColor, again.paintShapesCurrentColors.getColor(shape.shapeId))
        opened!!.get().onBackPressed()
        idleUntil { popup() != null }
        popup()!!.requireView().findViewById<View>(R.id.choose_another_picture).performClick()
        idleUntil { fragments.find(GalleryFragment::class.java) != null }
        assertNull(fragments.find(GameSceneLibgdxFragment::class.java))
        val images = scope.getInstance(IImageRepository::class.java)
        assertEquals(listOf(shape.shapeId.value), awaitIdling { images.getColoringSteps(ImageId(1001)) }.map { it.shapeId.value })
    }

    @Test
    fun outOfHintsTheOfferClosedWithBackLeavesTheSceneTakingPicksAndBuckets() {
        openScene()
        val fragments = opened!!.get().supportFragmentManager
        fun offer(key: String) = (fragments.findFragmentByTag(key) as? DialogFragment)?.dialog?.takeIf { it.isShowing }
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        val colours = image.paintShapesToPaint.map { it.colorIndexInPalette }.distinct()
        pick(colours[0])
        while (inventory().hintsCount.value > 0) {
            val hints = inventory().hintsCount.value
            tap(gameScene()!!.boosterFind.imageGroup)
            idleUntil { inventory().hintsCount.value < hints }
        }
        tap(gameScene()!!.boosterFind.imageGroup)
        idleUntil { offer(NoMoreHintsDialogKey.KEY.value) != null }
        // the device's back on the offer
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
            offer(NoMoreHintsDialogKey.KEY.value)!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK))
        }
        idleUntil { offer(NoMoreHintsDialogKey.KEY.value) == null }

        // each bucket fills its colour (the board takes taps again once it has), picks taken after
        // each, until none is left
        val board = gameScene()!!.boardGestures
        colours.drop(1).forEach { colour ->
            pick(colour)
            val buckets = inventory().bucketsCount.value
            tap(gameScene()!!.boosterBucket.imageGroup)
            if (buckets == 0) return@forEach
            val shapes = image.paintShapesToPaint.filter { it.colorIndexInPalette == colour }
            idleUntil {
                shapes.all { image.paintShapesCurrentColors.getColor(it.shapeId) == it.targetColor } &&
                    board.boardInteractionHandler.isAllActionsEnabled() && inventory().bucketsCount.value < buckets
            }
            assertEquals(buckets - 1, inventory().bucketsCount.value)
        }
        idleUntil { offer(NoMoreBucketsDialogKey.KEY.value) != null }
        assertNotNull(offer(NoMoreBucketsDialogKey.KEY.value))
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
        touchUntilColoured(shape)
        assertEquals(shape.targetColor, image.paintShapesCurrentColors.getColor(shape.shapeId))
        assertNotEquals(other.targetColor, image.paintShapesCurrentColors.getColor(other.shapeId))
    }

    @Test
    fun aShapeColouredIsThereWhenThePictureIsOpenedAgain() {
        openScene()
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        val shape = image.paintShapesToPaint.first()
        pick(shape.colorIndexInPalette)
        touchUntilColoured(shape)
        // the scene stores the colouring step (on the app's scope)
        val images = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IImageRepository::class.java)
        idleUntil { awaitIdling { images.getColoringSteps(ImageId(1001)) }.isNotEmpty() }

        // the app left (its activity gone with the scene) and started again, the picture opened again
        opened!!.pause().stop().destroy()
        idleMainUntil { surface.renderThread?.isStopped == true }
        openScene()
        val again = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        assertEquals(shape.targetColor, again.paintShapesCurrentColors.getColor(shape.shapeId))
        again.paintShapesToPaint.filter { it.shapeId != shape.shapeId }
            .forEach { assertNotEquals(it.targetColor, again.paintShapesCurrentColors.getColor(it.shapeId)) }
    }

    /**
     * The scene with a shape coloured, after the system's night mode is switched on (the activity made
     * again with it) and after a recreate: each time the same scene comes back with the shapes coloured
     * before, takes a colour and a touch, and stores the new fill with the others; back then leaves
     * for the tabs.
     */
    @Test
    fun theSceneComesBackAfterANightModeChangeAndARecreateWithItsProgress() {
        openScene()
        val shapes = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage.paintShapesToPaint.toList()
        fun colours() = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage.paintShapesCurrentColors
        fun colour(shape: IPaintShapeDrawingUnit.Shape) {
            pick(shape.colorIndexInPalette)
            touchUntilColoured(shape)
        }
        colour(shapes[0])
        val changes = listOf({ RuntimeEnvironment.setQualifiers("+night"); opened!!.configurationChange().visible() }, { opened!!.get().recreate() })
        changes.forEachIndexed { i, change ->
            val gone = surface
            change()
            // the old scene's GL view ends, the new one's runs
            idleMainUntil { gone.renderThread?.isStopped == true }
            runScene()
            assertEquals(Configuration.UI_MODE_NIGHT_YES, opened!!.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            assertEquals(shapes.indices.map { it <= i }, shapes.map { colours().getColor(it.shapeId) == it.targetColor })
            colour(shapes[i + 1])
        }
        val images = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IImageRepository::class.java)
        idleUntil { awaitIdling { images.getColoringSteps(ImageId(1001)) }.size == 3 }
        assertEquals(shapes.take(3).map { it.shapeId.value }, awaitIdling { images.getColoringSteps(ImageId(1001)) }.map { it.shapeId.value })
        opened!!.get().onBackPressed()
        val fragments = opened!!.get().supportFragmentManager
        idleUntil { fragments.find(GalleryFragment::class.java) != null }
        assertNull(fragments.find(GameSceneLibgdxFragment::class.java))
    }

    @Test
    fun theMusicButtonShowsTheMusicsStateAtEachOpening() {
        // the music on (the served config's default): its on icon shown, its off icon not
        fun icons() = gameScene()!!.musicButton.children.map { it.color.a }
        openScene()
        idleUntil { icons() == listOf(1f, 0f) }
        assertEquals(listOf(1f, 0f), icons())

        // the app left and started again, the picture opened again
        opened!!.pause().stop().destroy()
        idleMainUntil { surface.renderThread?.isStopped == true }
        openScene()
        idleUntil { icons() == listOf(1f, 0f) }
        assertEquals(listOf(1f, 0f), icons())
    }

    @Test
    fun aHintTakesOneAndShowsAShapeOfTheSelectedColour() = serveWithoutBanner().use {
        openScene()
        val board = gameScene()!!.boardGestures
        val image = board.gameDataProvider.gameData.shapeDrawingImage
        val colour = image.paintShapesToPaint.first().colorIndexInPalette
        pick(colour)
        val hints = inventory().hintsCount.value
        val actor = board.boardActor

        tap(gameScene()!!.boosterFind.imageGroup)

        // the board highlights the shape and zooms to it, the shape's middle on the board's place's
        // middle (read as the GL thread has it now)
        idleUntil { board.highlightShapeInfo != null && actor.actions.isEmpty && inventory().hintsCount.value < hints }
        assertEquals(hints - 1, inventory().hintsCount.value)
        val shape = image.paintShapesToPaint.first { it.shapeId == board.highlightShapeInfo!!.shapeId }
        assertEquals(colour, shape.colorIndexInPalette)
        assertNotEquals(shape.targetColor, image.paintShapesCurrentColors.getColor(shape.shapeId))
        val bounds = board.highlightShapeInfo!!.shapeBounds
        val shown = inWindow(actor.localToStageCoordinates(Vector2(bounds.centerX(), bounds.centerY())))
        assertEquals(place(R.id.boardPos).middle().x, shown.x, 1f)
        assertEquals(place(R.id.boardPos).middle().y, shown.y, 1f)
    }

    @Test
    fun withTheBannerBelowBothBoostersShowTheirCountsAndTheSceneSitsOnItsPlacesTakingTaps() {
        val activity = startAsNewUser().also { started = it }
        activity.galleryCells().getValue(1001L).findViewById<View>(ViewIds.cellView)!!.performClick()
        runScene()
        // the banner below the scene, the scene laid out again on the surface it leaves
        val banner = activity.findViewById<View>(R.id.bannerContainer)!!
        idleUntil { banner.height > 0 && gameScene()!!.height == surface.height.toFloat() }
        assertEquals(activity.window.decorView.height - banner.height, surface.height)
        // the scene's back and the board show on their places on the scene's layout; the boosters too,
        // showing their counts (the scene's set-up gives both their state) and taking taps there
        assertEquals(place(R.id.backPos), drawn(gameScene()!!.backButton))
        assertBoardOnItsPlace()
        // the palette's band is the scene's bottom box, just below the game scene's
        assertEquals(place(R.id.bottomElementsPos), place(R.id.palette))
        assertEquals(place(R.id.palette)[1], place(R.id.gameScenePos)[3])
        assertBoostersOnTheirPlacesTakingTaps()
    }

    @Test
    fun theGetHintsOfferShowsInThePaletteBandAndTheHintBoosterTakesItsTaps() {
        val activity = startAsNewUser().also { started = it }
        activity.galleryCells().getValue(1001L).findViewById<View>(ViewIds.cellView)!!.performClick()
        runScene()
        val banner = activity.findViewById<View>(R.id.bannerContainer)!!
        idleUntil { banner.height > 0 && gameScene()!!.height == surface.height.toFloat() }
        // the first shape coloured right: the offer shows, active, with its hints
        val shape = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage.paintShapesToPaint.first()
        pick(shape.colorIndexInPalette)
        touchUntilColoured(shape)
        val offer = scene.requireView().findViewById<View>(R.id.getHints)!!
        idleUntil { offer.isShown && offer.isEnabled }
        assertEquals("+2", offer.findViewById<TextView>(R.id.getHintsText).text.toString())
        // in the palette's band, clear of the boosters and of the palette's items
        fun View.box() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
        fun box(id: Int) = scene.requireView().findViewById<View>(id)!!.box()
        val palette = scene.requireView().findViewById<RecyclerView>(R.id.palette)
        assertTrue(box(R.id.palette).contains(offer.box()))
        (listOf(box(R.id.boosterFindPos), box(R.id.boosterBucketPos)) + (0 until palette.childCount).map { palette.getChildAt(it).box() })
            .forEach { assertTrue("$it", !Rect.intersects(it, offer.box())) }
        // a tap on the hint booster takes a hint; one on the offer gives its two
        val hints = inventory().hintsCount.value
        tapInWindow(box(R.id.boosterFindPos).run { Vector2(exactCenterX(), exactCenterY()) })
        idleUntil { inventory().hintsCount.value == hints - 1 }
        assertEquals(hints - 1, inventory().hintsCount.value)
        tapInWindow(offer.box().run { Vector2(exactCenterX(), exactCenterY()) })
        idleUntil { inventory().hintsCount.value == hints + 1 }
        assertEquals(hints + 1, inventory().hintsCount.value)
        // after the video, the next shape coloured right (picked on the palette) shows the offer
        // again, as at the first time; the hint booster takes its tap and the offer gives two again
        val image = gameScene()!!.boardGestures.gameDataProvider.gameData.shapeDrawingImage
        val next = image.paintShapesToPaint.first { image.paintShapesCurrentColors.getColor(it.shapeId) != it.targetColor }
        pick(next.colorIndexInPalette)
        touchUntilColoured(next)
        idleUntil { offer.isShown && offer.isEnabled }
        assertTrue(offer.isShown && offer.isEnabled)
        tapInWindow(box(R.id.boosterFindPos).run { Vector2(exactCenterX(), exactCenterY()) })
        idleUntil { inventory().hintsCount.value == hints }
        tapInWindow(offer.box().run { Vector2(exactCenterX(), exactCenterY()) })
        idleUntil { inventory().hintsCount.value == hints + 2 }
        assertEquals(hints + 2, inventory().hintsCount.value)
    }

    /** The content server with no banner in its ad config: none below the scene. */
    private fun serveWithoutBanner() = MediationAdsHarness.serve("config-ads.json" to { it.replace("\"bannerConfig\"", "\"noBannerConfig\"") })

    @Test
    fun withoutABannerBothBoostersSitOnTheirPlacesShowingTheirCountsAndTakingTaps() = serveWithoutBanner().use {
        openScene()
        assertBoostersOnTheirPlacesTakingTaps()
        assertEquals(opened!!.get().window.decorView.height, surface.height)
    }

    @Test
    fun theBoardSitsOnItsPlaceAtSetUpAndAfterAPinchAndTheReset() = serveWithoutBanner().use {
        openScene()
        assertBoardOnItsPlace()
        // two fingers spread apart on the board zoom it in; the reset button takes it back
        val board = gameScene()!!.boardGestures
        val middle = place(R.id.boardPos).middle()
        val down = SystemClock.uptimeMillis()
        fun fingers(action: Int, apart: Float) {
            val pointers = if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) 1 else 2
            val properties = Array(pointers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(pointers) { MotionEvent.PointerCoords().apply { x = middle.x + (2 * it - 1) * apart; y = middle.y } }
            surface.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers,
                properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
            val frames = System.currentTimeMillis() + 50
            idleUntil { System.currentTimeMillis() > frames }
        }
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        fingers(MotionEvent.ACTION_DOWN, 20f)
        fingers(MotionEvent.ACTION_POINTER_DOWN or second, 20f)
        (1..10).forEach { fingers(MotionEvent.ACTION_MOVE, 20f + 10f * it) }
        fingers(MotionEvent.ACTION_POINTER_UP or second, 120f)
        fingers(MotionEvent.ACTION_UP, 120f)
        idleUntil { board.boardActor.scaleX > 1.5f && gameScene()!!.resetBoardButton.color.a == 1f }
        assertNotEquals(place(R.id.boardPos), drawn(board.boardActor))
        // tapped again after a second with the board not back, as a player would (the pinch's last
        // step, taken late by a busy frame, can follow the first tap's reset)
        var again = 0L
        idleUntil {
            val back = board.boardActor.actions.isEmpty && drawn(board.boardActor) == place(R.id.boardPos)
            if (!back && System.currentTimeMillis() > again) {
                tapInWindow(place(R.id.resetBoardPos).middle())
                again = System.currentTimeMillis() + 1_000
            }
            back
        }
        assertBoardOnItsPlace()
    }

    @Test
    fun withoutTheNumbersSwitchTheSwitchersAndTheBackgroundPanelSitInTheWindow() = switchersAndBackgroundPanel(numbers = false)

    @Test
    fun withTheNumbersSwitchTheSwitchersAndTheBackgroundPanelSitInTheWindow() = switchersAndBackgroundPanel(numbers = true)

    /**
     * With the [numbers] switch served, the banner below the scene: the sound, shape background and
     * numbers buttons are drawn in the window on their places (without the numbers, the sound half a
     * slot right); the shape background's panel opens whole in the window, clear of the numbers, and
     * each of its backgrounds tapped is taken and marked.
     */
    private fun switchersAndBackgroundPanel(numbers: Boolean) = MediationAdsHarness.serve(
        "config-remote.json" to { """{"data": {"showNumbersSwitcher": $numbers}, "error": null}""" },
    ).use {
        val activity = startAsNewUser().also { started = it }
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        idleUntil { awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).updates.first() }.showNumbersSwitcher == numbers }
        activity.galleryCells().getValue(1001L).findViewById<View>(ViewIds.cellView)!!.performClick()
        runScene()
        val game = gameScene()!!
        val row = listOf(game.musicButton, game.shapeBackgroundButton, game.numbersVisibleButton).take(if (numbers) 3 else 2)
        val banner = activity.findViewById<View>(R.id.bannerContainer)!!
        idleUntil { banner.height > 0 && game.height == surface.height.toFloat() && row.all { it.color.a == 1f } }
        val window = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        fun View.box() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
        fun Actor.box() = listOf(Vector2(), Vector2(width, height)).map { inWindow(localToStageCoordinates(it)) }
            .let { (a, b) -> Rect(a.x.roundToInt(), b.y.roundToInt(), b.x.roundToInt(), a.y.roundToInt()) }
        val places = listOf(R.id.soundPos, R.id.shapeBackgroundPos, R.id.numbersVisiblePos).map { scene.requireView().findViewById<View>(it)!!.box() }
        if (!numbers) places[0].offset(places[2].width() / 2, 0)
        var boxes = emptyList<Rect>()
        idleUntil { row.map { it.box() }.also { boxes = it } == places.take(row.size) }
        assertEquals(places.take(row.size), boxes)
        assertEquals(if (numbers) 1f else 0f, game.numbersVisibleButton.color.a)
        assertTrue(places.all { window.contains(it) })

        val panel = game.shapeBackgroundPanel
        tap(game.shapeBackgroundButton)
        idleUntil { panel.isVisible && panel.color.a == 1f }
        assertTrue(window.contains(panel.box()) && !Rect.intersects(panel.box(), places[2]))
        val backgrounds = awaitIdling { scope.getInstance(IAppSettingsInteractor::class.java).getAvailableBackgrounds() }
        val items = panel.children.filter { item -> item.listeners.any { it is BackgroundClickListener } }
        assertEquals(backgrounds.size, items.size)
        // the mark, kept in front of the items, on the chosen one
        fun marked(item: Actor) = panel.children.last().let { it.isVisible && item.box().contains(it.box()) }
        items.zip(backgrounds).reversed().forEach { (item, background) ->
            // tapped again after a second without the choice (the panel's parts may still move), as a player would
            var again = 0L
            idleUntil {
                (game.boardGestures.gameDataProvider.gameData.background == background && marked(item)).also {
                    if (!it && System.currentTimeMillis() > again) { tap(item); again = System.currentTimeMillis() + 1_000 }
                }
            }
            assertEquals(background, game.boardGestures.gameDataProvider.gameData.background)
            assertTrue(marked(item))
        }
    }

    @Test
    fun theNumbersShownOnTheBoardSitOnTheirShapes() = serveWithoutBanner().use {
        openScene()
        val board = gameScene()!!.boardGestures
        val image = board.gameDataProvider.gameData.shapeDrawingImage
        val numbers = board.boardActor.children.filterIsInstance<NumbersLayerActor>().single()
        // the numbers shown, each with its middle; and each shape's number at its number points (the
        // picture's points where the numbers' layer shows them)
        fun shown() = numbers.children.filterIsInstance<LabelActor>().filter { it.isVisible }
            .map { "${it.label}" to Vector2(it.x + it.width / 2, it.y + it.height / 2) }
        fun points() = image.paintShapesToPaint.flatMap { shape ->
            shape.zoomLevels.orEmpty().flatMap { it.points }.map { "${shape.colorIndexInPalette.value + 1}" to
                Vector2(it.position.x / image.size.width * numbers.width, (1f - it.position.y / image.size.height) * numbers.height) }
        }
        fun misplaced(look: List<Pair<String, Vector2>>) = look.filter { (number, middle) -> points().none { it.first == number && it.second.epsilonEquals(middle, 0.01f) } }
        // as one look saw them (the GL thread lays the board out meanwhile)
        var look = emptyList<Pair<String, Vector2>>()
        var seen = emptyList<Pair<String, Vector2>>()
        idleUntil { shown().also { look = it }.isNotEmpty() && misplaced(look).also { seen = it }.isEmpty() }
        assertTrue(look.isNotEmpty())
        assertEquals(emptyList<Pair<String, Vector2>>(), seen)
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
        idleUntil {
            filled.all { image.paintShapesCurrentColors.getColor(it.shapeId) == it.targetColor } &&
                inventory().bucketsCount.value < buckets
        }
        assertEquals(buckets - 1, inventory().bucketsCount.value)
        filled.forEach { assertEquals(it.targetColor, image.paintShapesCurrentColors.getColor(it.shapeId)) }
        others.forEach { assertNotEquals(it.targetColor, image.paintShapesCurrentColors.getColor(it.shapeId)) }
    }
}
