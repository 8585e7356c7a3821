package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.FragmentGraphics
import com.badlogic.gdx.backends.android.GameSurfaceView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.viewport.ScreenViewport
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColorSelectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredWithIdEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.TutorialCompletedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UiEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UnmatchedTapEvent
import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorPalette
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.PathId
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.ui.game_scene_libgdx.ViewModelFactoryModule
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoInitializer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.SceneViewBinding
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsListenerRegistry
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.common.time.Duration2
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.AllShapesColoredEvent
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.GlDispatcher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.SharedGlDrawProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.TutorialOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.common.time.Duration
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowSystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The board built by the scene's module in a scene scope, touched as the stage sends touches: a
 * tap colours the tapped shape of the selected colour through the classic mode and the colouring
 * goes to the scene's interactor as a step to save (a tap on a shape of another colour colours
 * nothing and is a mis-tap); the bucket fills the selected colour's shapes left and gives the board
 * back when they have filled; the find booster brings a shape left into the middle of the board;
 * during the long-tap tutorial only a held press counts, picking the pressed shape's colour.
 */
@RunWith(RobolectricTestRunner::class)
class BoardColoringTest {

    private val red = Color(ColorIndex(0), ColorValue(0xFFFF0000.toInt()))
    private val blue = Color(ColorIndex(1), ColorValue(0xFF0000FF.toInt()))
    private val blank = ColorValue(0xFFCCCCCC.toInt())

    /**
     * A 1000x1000 picture: shapes 1 and 2 are red, side by side at the top; shape 3 is a blue band
     * along the bottom (large and low enough for the long-tap tutorial).
     */
    private val gameData: GameData = run {
        val palette = ColorPalette().apply { add(red); add(blue) }
        val colors = CurrentColorContainer().init(3)
        val rects = mapOf(1 to Rect(0, 0, 500, 700), 2 to Rect(500, 0, 1000, 700), 3 to Rect(0, 700, 1000, 1000))
        val shapes = listOf(1 to red, 2 to red, 3 to blue).map { (id, color) ->
            colors.setColor(ShapeId(id), blank)
            val r = rects.getValue(id)
            IPaintShapeDrawingUnit.Shape(
                ShapeId(id),
                IPaintShapeDrawingUnit.PathInfo.SingleShape(PathId(id), RectF(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat())),
                color.index, color.value, blank, FloatArray(3), FloatArray(3),
            )
        }
        val image = ShapeDrawingImage(
            1L, Size(1000, 1000), false, shapes.toSortedSet(compareBy { it.shapeId }), colors,
            emptyList(), emptyList(), null, palette,
        )
        image.setProcessImageNumbersJob { it(Result.success(Unit)) }
        GameData(image, ZonesContainer(rects.map { (id, r) -> ShapeId(id) to Region(r) }), 0f)
    }

    private val provider = object : IGameDataProvider {
        override val gameDataGl: GameDataGl get() = synchronized(this) { GameDataGl(gameData, ObjectsPool()) }
        override val gameData: GameData get() = this@BoardColoringTest.gameData
        override val isGameDataInitialized: Boolean = true
        override fun getPathByPathId(pathId: ShapeId): Path? = null
        override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
        override suspend fun clear() = Unit
        override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
        override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
    }

    private lateinit var scope: Scope
    private lateinit var layout: LibgdxLayoutForFragments
    private lateinit var graphics: FragmentGraphics
    private lateinit var stage: Stage
    private lateinit var scene: Group
    private lateinit var board: BoardGesturesActor
    // the layers draw on the render threads, so some events come from there
    private val events: MutableList<UiEvent> = java.util.Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as App
        layout = LibgdxLayoutForFragments(app)
        graphics = FragmentGraphics(layout, AndroidApplicationConfiguration(), FillResolutionStrategy())
        Gdx.app = layout
        Gdx.graphics = graphics
        Gdx.gl = AndroidGL20()
        Gdx.gl20 = Gdx.gl

        // the scene's scope with the scene's module; the game scope's game data
        scope = app.appScope.openSubScope("BoardColoringTest_" + System.nanoTime())
        scope.installModules(ViewModelFactoryModule(scope), Module().apply {
            bind(IGameDataProvider::class.java).toInstance(provider)
        })
        scope.getInstance(RenderThreadsPool::class.java).init()
        // the GL side of a draw runs at once, one at a time as on the one GL thread (under the game
        // data's lock, the one lock the draws take here, as the render threads send draws too)
        scope.getInstance(IGlDrawEventsListenerRegistry::class.java).addEventListener { synchronized(provider) { it() } }
        scope.getInstance(IUiEventsProvider::class.java).addEventListener { events += it }
        scope.getInstance(GlDispatcher::class.java).setLibgdxLayout(layout)

        // the scene's positions on a 1080x1920 screen
        val root = FrameLayout(app)
        LayoutInflater.from(app).inflate(com.garvolor.colorbynumber.oilpainting.R.layout.scene, root, true)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        scope.getInstance(IScreenInfoInitializer::class.java).setViewBinding(SceneViewBinding(root))
        scope.getInstance(ITextureProvider::class.java).init()

        // the scene: the board and the bucket button in the game scene's actor, on the stage
        stage = Stage(ScreenViewport(), SpriteBatch()).apply { viewport.update(1080, 1920, true) }
        scene = Group().apply { setSize(1080f, 1920f) }
        stage.addActor(scene)
        board = scope.getInstance(BoardGesturesActor::class.java)
        board.init()
        scene.addActor(board)
        scene.addActor(scope.getInstance(BoosterBucketActor::class.java))
        board.init(object : SharedGlDrawProvider {
            override fun requestDraw(gameData: GameData) = Unit
        }) {}
        board.resize()
        board.initParams(Duration2(500), GameColoringMode.Classic(isBrushAvailable = false))
        board.onSetBoardIsReady {}
        board.act(0f)
    }

    @After
    fun tearDown() {
        // the render thread's draws end before the GL stand-ins go (the next test's would share them)
        scope.getInstance(RenderThreadsPool::class.java).run { doJob {}?.get(); dispose() }
        Toothpick.closeScope(scope.name)
        (graphics.view as GameSurfaceView).onDestroyView()
        Gdx.app = null
        Gdx.graphics = null
        Gdx.gl = null
        Gdx.gl20 = null
    }

    /** The picture's pixel ([x], [y]) on the screen, where the stage gets touches. */
    private fun onScreen(x: Float, y: Float): Vector2 {
        val boardActor = board.boardActor
        val onStage = boardActor.localToStageCoordinates(Vector2(x / 1000f * boardActor.width, (1f - y / 1000f) * boardActor.height))
        return stage.stageToScreenCoordinates(onStage)
    }

    /** Taps the picture's pixel ([x], [y]) as the stage gets it, and runs the frame. */
    private fun tap(x: Float, y: Float) {
        val screen = onScreen(x, y)
        stage.touchDown(screen.x.toInt(), screen.y.toInt(), 0, 0)
        stage.touchUp(screen.x.toInt(), screen.y.toInt(), 0, 0)
        stage.act(1f / 60f)
    }

    /** Runs what waits for the GL thread, on a thread named as the scene's GL thread. */
    private fun runGlThread() {
        val queued = synchronized(layout.runnables) { layout.runnables.toList().also { layout.runnables.clear() } }
        val thread = Thread({ queued.forEach { it.run() } }, "Garvolor GLThread test")
        thread.start()
        thread.join()
    }

    private fun colorOf(id: Int) = gameData.shapeDrawingImage.paintShapesCurrentColors.getColor(ShapeId(id))

    @Test
    fun tapColoursTheTappedShapeOfTheSelectedColourAndTheInteractorGetsTheStep() {
        board.onColorSelected(ColorSelectedEvent(red.index))

        tap(750f, 350f)

        assertEquals(red.value, colorOf(2))
        assertEquals(blank, colorOf(1))
        val step = events.filterIsInstance<ShapeColoredWithIdEvent>().single()
        assertEquals(listOf(ShapeId(2)), step.shapeIds)
        assertEquals(red.value.value, step.color)
        assertEquals(ImageColoringStepSource.Classic, step.source)
        assertEquals(1, step.gameData.coloredCount)
    }

    @Test
    fun tapOnAShapeOfAnotherColourColoursNothingAndIsAMisTap() {
        board.onColorSelected(ColorSelectedEvent(red.index))

        tap(500f, 850f)

        assertEquals(blank, colorOf(3))
        assertTrue(events.none { it is ShapeColoredWithIdEvent })
        assertEquals(1, events.count { it == UnmatchedTapEvent })
    }

    @Test
    fun bucketFillsTheSelectedColoursShapesLeftThenTheBoardIsUsableAgain() {
        board.onColorSelected(ColorSelectedEvent(red.index))
        tap(750f, 350f)
        events.clear()

        board.onFillColor()

        // the red shape left is coloured and saved at once; blue stays; the board waits for the fill
        assertEquals(red.value, colorOf(1))
        assertEquals(blank, colorOf(3))
        assertEquals(listOf(ShapeId(1)), events.filterIsInstance<ShapeColoredWithIdEvent>().single().shapeIds)
        assertFalse(board.boardInteractionHandler.isAllActionsEnabled())

        // the bucket's particle flies to the shape, the shape fills, then the progress is told
        runGlThread()
        repeat(60) { stage.act(1f / 60f) }
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(700))
        stage.draw()
        // the fill's last draw runs on the render threads
        val deadline = System.currentTimeMillis() + 10_000
        while (synchronized(events) { events.none { it is AllShapesColoredEvent } } && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        val filled = synchronized(events) { events.filterIsInstance<AllShapesColoredEvent>() }.single()
        assertEquals(listOf(ShapeId(1)), filled.shapeIds)
        assertTrue(filled.isBucket)
        assertEquals(ColoredShapes(2), filled.coloredShapes)
        assertTrue(board.boardInteractionHandler.isAllActionsEnabled())
    }

    @Test
    fun findShowsAShapeOfTheSelectedColourLeftInTheMiddleOfTheBoard() {
        board.onColorSelected(ColorSelectedEvent(red.index))
        tap(750f, 350f)

        board.onShowUncoloredShape(false)
        repeat(60) { stage.act(1f / 60f) }

        // shape 1 (red, not coloured yet) is highlighted, its centre on the board's place's centre
        assertEquals(ShapeId(1), board.highlightShapeInfo?.shapeId)
        val boardActor = board.boardActor
        val centre = boardActor.localToParentCoordinates(Vector2(0.25f * boardActor.width, 0.65f * boardActor.height))
        val boardPos = scope.getInstance(IScreenInfo::class.java).boardPos
        assertEquals((boardPos.left + boardPos.right) / 2f, centre.x, 1f)
        assertEquals((boardPos.top + boardPos.bottom) / 2f, centre.y, 1f)
        assertEquals(blank, colorOf(1))
    }

    /** Native graphics: the tutorial measures the shapes' touch zones (their pixel areas). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun longTapTutorialTakesOnlyAHeldPressWhichPicksTheShapesColourAndEndsIt() {
        val tutorial = scope.getInstance(TutorialOrchestrator::class.java)
        tutorial.init(
            tutorials = listOf(TutorialItem.LongTap(PictureCompletedCount(0))),
            hasAnyLongTaps = false,
            finishedImagesCount = PictureCompletedCount(0),
            isImageStartedFromInProgress = false,
            longClickTimeout = Duration(500),
        )
        tutorial.onGameReadyToStart(board)
        board.onColorSelected(ColorSelectedEvent(red.index))

        // a tap on the tutorial's blue shape does nothing while the tutorial shows
        tap(500f, 850f)
        assertTrue(events.none { it is ShapeColoredWithIdEvent || it == UnmatchedTapEvent })

        // a held press picks the shape's colour and ends the tutorial
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        val screen = onScreen(500f, 850f)
        stage.touchDown(screen.x.toInt(), screen.y.toInt(), 0, 0)
        stage.act(1f / 60f)
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))
        stage.act(1f / 60f)
        stage.touchUp(screen.x.toInt(), screen.y.toInt(), 0, 0)
        stage.act(1f / 60f)

        assertEquals(blue.index, (board.paletteAutoSelector.action as PaletteColorAction).selectedPaletteColorNumber)
        assertEquals(1, events.count { it is TutorialCompletedEvent })
        assertTrue(board.boardInteractionHandler.isAllActionsEnabled())
        assertEquals(blank, colorOf(3))
    }

    /** Touch zones only; the scene's path work is not part of this rule. */
    private class ZonesContainer(override val touchZones: List<Pair<ShapeId, Region>>) : IShapesContainer {
        override fun clear() = Unit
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
