/*
 * Builds the colouring scene from a Toothpick sub-scope whose game data provider holds a single
 * 1000x1000 shape. It installs answering proxies for libGDX's Graphics and Input and an
 * AndroidGL20 as the GL. The test then calls the scene's lifecycle in the order libGDX would, with
 * every GL-touching call made on a separate named thread. The stage is found through the input
 * processor that the Input proxy captured into a field shared with the test. Scene events are
 * gathered into a list that a listener fills, and the test checks them after the first render and
 * after a tap.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Stage
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BackClickedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.SceneInitializedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UiEvent
import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorPalette
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.PathId
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.ui.game_scene_libgdx.ViewModelFactoryModule
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.BackButtonActor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The colouring scene as the scene's module builds it (ILibgdxScene), driven as libGDX drives it:
 * once created, sized, laid out and given its game data, its first frame puts the game scene on
 * the stage (the board and the buttons) and the scene tells the interactor it is initialized; a
 * tap on the back button goes to the interactor as the back event. There is no GL under
 * Robolectric: GL calls go to the stand-in, and libGDX's graphics/input are answered by the test
 * (a 1080x1920 surface; the input keeps the scene's input processor).
 */
@RunWith(RobolectricTestRunner::class)
class LibgdxSceneRenderTest {

    /**
     * One shape, one colour and one touch zone, all covering the whole 1000x1000 image; the
     * trailing 0f is passed to GameData unchanged.
     */
    private val gameData: GameData = run {
        val red = Color(ColorIndex(0), ColorValue(0xFFFF0000.toInt()))
        val blank = ColorValue(0xFFCCCCCC.toInt())
        // Sized for one shape, and ShapeId(1) starts with the blank value, so the board has
        // exactly one unpainted shape.
        val colors = CurrentColorContainer().init(1)
        colors.setColor(ShapeId(1), blank)
        val shape = IPaintShapeDrawingUnit.Shape(
            ShapeId(1), IPaintShapeDrawingUnit.PathInfo.SingleShape(PathId(1), RectF(0f, 0f, 1000f, 1000f)),
            red.index, red.value, blank, FloatArray(3), FloatArray(3),
        )
        val image = ShapeDrawingImage(
            1L, Size(1000, 1000), false, sortedSetOf(compareBy { it.shapeId }, shape), colors,
            emptyList(), emptyList(), null, ColorPalette().apply { add(red) },
        )
        // The job calls its callback with success at once, so number processing finishes
        // synchronously inside whatever call starts it.
        image.setProcessImageNumbersJob { it(Result.success(Unit)) }
        GameData(image, ZonesContainer(listOf(ShapeId(1) to Region(Rect(0, 0, 1000, 1000)))), 0f)
    }

    private val provider = object : IGameDataProvider {
        // Each read builds a new GameDataGl with a fresh ObjectsPool under the provider's lock;
        // nothing is cached between reads.
        override val gameDataGl: GameDataGl get() = synchronized(this) { GameDataGl(gameData, ObjectsPool()) }
        override val gameData: GameData get() = this@LibgdxSceneRenderTest.gameData
        override val isGameDataInitialized: Boolean = true
        override fun getPathByPathId(pathId: ShapeId): Path? = null
        override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
        override suspend fun clear() = Unit
        // Both methods hand the callback the same GameData under the same lock; updateGameData
        // never replaces the object.
        override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
        override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
    }

    private lateinit var scope: Scope
    private lateinit var scene: ILibgdxScene
    /**
     * Null until the scene calls setInputProcessor on the Input proxy; the test later reads it to
     * reach the stage.
     */
    private var inputProcessor: InputProcessor? = null
    /**
     * Every UiEvent from the interactor is appended here in order, so the assertions can check
     * both presence and count.
     */
    private val events = mutableListOf<UiEvent>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as App
        // Gdx.app is the same layout object that the GlDispatcher receives below.
        Gdx.app = LibgdxLayoutForFragments(app)
        // Sizes match the 1080x1920 layout measured below; any other Graphics member falls through
        // to the defaults in answering.
        Gdx.graphics = answering(Graphics::class.java) { name ->
            when (name) {
                "getWidth", "getBackBufferWidth" -> 1080
                "getHeight", "getBackBufferHeight" -> 1920
                "getDeltaTime" -> 1f / 60f
                else -> null
            }
        }
        // Apart from the processor members handled in answering, every Input call gets the default
        // for its return type.
        Gdx.input = answering(Input::class.java) { null }
        Gdx.gl = AndroidGL20()
        Gdx.gl20 = Gdx.gl

        // The nanoTime suffix gives each test its own scope name, which tearDown uses to close
        // exactly this scope.
        scope = app.appScope.openSubScope("LibgdxSceneRenderTest_" + System.nanoTime())
        scope.installModules(ViewModelFactoryModule(scope), Module().apply {
            bind(IGameDataProvider::class.java).toInstance(provider)
        })
        scope.getInstance(IUiEventsProvider::class.java).addEventListener { events += it }
        // The dispatcher gets the same LibgdxLayoutForFragments that is installed as Gdx.app.
        scope.getInstance(GlDispatcher::class.java).setLibgdxLayout(Gdx.app as LibgdxLayoutForFragments)

        // the scene's positions on a 1080x1920 screen
        val root = FrameLayout(app)
        LayoutInflater.from(app).inflate(com.garvolor.colorbynumber.oilpainting.R.layout.scene, root, true)
        // EXACTLY specs force the root to 1080x1920, so view positions read by the screen info
        // agree with the Graphics proxy's surface.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        scope.getInstance(IScreenInfoInitializer::class.java).setViewBinding(SceneViewBinding(root))

        scene = scope.getInstance(ILibgdxScene::class.java)
    }

    @After
    fun tearDown() {
        // Dispose runs on the GL-named thread like the other GL calls, before the scope closes and
        // the Gdx statics are cleared so later tests start empty.
        onGlThread { scene.dispose() }
        Toothpick.closeScope(scope.name)
        Gdx.app = null
        Gdx.graphics = null
        Gdx.input = null
        Gdx.gl = null
        Gdx.gl20 = null
    }

    @Test
    fun firstFrameShowsTheGameSceneAndItsBackButtonGoesToTheInteractor() {
        var created = false
        // The first callback records that creation was reported; the second is a no-op.
        scene.init({ created = true }, {})
        onGlThread {
            scene.create()
            scene.resize(1080, 1920)
        }
        // These two run on the test thread, after create and resize have finished on the GL
        // thread.
        scene.onLayoutReady()
        scene.onGameDataReady()
        // The first frame is where the scene builds the game scene actor and sends
        // SceneInitializedEvent.
        onGlThread { scene.render() }

        assertTrue(created)
        assertTrue(SceneInitializedEvent in events)
        // Throws a ClassCastException if the scene installs anything other than a multiplexer
        // whose first processor is a Stage.
        val stage = (inputProcessor as InputMultiplexer).processors.first() as Stage
        val gameScene = stage.root.findActor<GameSceneActor>("GameScene")
        assertEquals(listOf(1080f, 1920f), listOf(gameScene.width, gameScene.height))
        assertTrue(gameScene.children.any { it is BoardGesturesActor })
        // single() fails on zero or on duplicate back buttons.
        val back = gameScene.children.filterIsInstance<BackButtonActor>().single()
        assertTrue(back.width > 0f)

        // Stage.touchDown takes screen coordinates, so the button's local centre goes to stage
        // space and then to screen space, where y grows downward.
        val centre = stage.stageToScreenCoordinates(back.localToStageCoordinates(Vector2(back.width / 2, back.height / 2)))
        onGlThread {
            // Pointer 0 and button 0, down then up at the same point, so the button's listener
            // sees a full tap.
            stage.touchDown(centre.x.toInt(), centre.y.toInt(), 0, 0)
            stage.touchUp(centre.x.toInt(), centre.y.toInt(), 0, 0)
        }

        // Counting, not just containment, so a back event dispatched twice also fails.
        assertEquals(1, events.count { it == BackClickedEvent })
    }

    /** Runs [block] on a thread named as the scene's GL thread, as libGDX's render thread is. */
    private fun onGlThread(block: () -> Unit) {
        // Written on the worker thread; join makes the write visible here before it is read.
        var failure: Throwable? = null
        // runCatching keeps an exception or assertion error from dying silently with the worker
        // thread.
        val thread = Thread({ runCatching(block).onFailure { failure = it } }, "Garvolor GLThread test")
        thread.start()
        thread.join()
        // Rethrown on the test thread so a failure inside the block fails the test.
        failure?.let { throw it }
    }

    /** libGDX's [type] answered by [answer] (by member name); setInputProcessor keeps the processor. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> answering(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when (m.name) {
                "setInputProcessor" -> { inputProcessor = args[0] as InputProcessor; null }
                "getInputProcessor" -> inputProcessor
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "test ${type.simpleName}"
                else -> answer(m.name) ?: when (m.returnType) {
                    // Returning null for a primitive return type would make the proxy throw a
                    // NullPointerException, so primitives get zero or false instead.
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f
                    else -> null
                }
            }
        } as T

    /** Touch zones only; the scene's path work is not part of this rule. */
    private class ZonesContainer(override val touchZones: List<Pair<ShapeId, Region>>) : IShapesContainer {
        override fun clear() = Unit
        /**
         * Throws if the scene tries to parse path data, so any such call fails the test instead of
         * returning a wrong result.
         */
        override fun genPathFromPathData(pathData: String) = throw UnsupportedOperationException()
        override fun getPath(pathId: PathId): Path? = null
        override fun computeBounds(pathId: PathId) = throw UnsupportedOperationException()
        override suspend fun prepareTouchZones(shapes: List<IShapesContainer.Shape>) = Unit
        override fun getBezierPoints(pathId: PathId, bezierPointsDensity: Float) = throw UnsupportedOperationException()
        override suspend fun getBitmapData(
            imageNumbersInfo: com.garvolor.colorbynumber.domain.model.ImageNumbersInfo,
            shapeMapScale: Float,
        ): IShapesContainer.BitmapData? = null
    }
}
