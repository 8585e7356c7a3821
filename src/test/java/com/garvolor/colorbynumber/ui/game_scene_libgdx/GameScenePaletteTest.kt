/*
 * The test builds the picture's game data first, outside the app, by running the game start's
 * loader against the content server with a proxy repository. It then starts the real main activity
 * and opens a scene subscope under that activity's scope, with the saved state, the data provider
 * and the image makers bound. It drives the scene's interactor and view model through their
 * start-up calls in a fixed order. A palette list fed from the view model's palette state takes
 * the test's taps, which reach the scene's events provider. The test then pushes board reports
 * through the UI events producer and reads both the state and the item views. The scope each test
 * opens is kept in a field so that the teardown closes it.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.domain.image_maker_gdx.ICompletedImageMaker
import com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataState
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataUi
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColorSelectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameDataUpdateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEventsListener
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneState
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import java.time.Instant
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.pictureArg
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.Completed
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.InProgress
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteAdapter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.PaletteItemSelection
import com.garvolor.colorbynumber.ui.game_scene_libgdx.palette.ShapeCounter
import com.garvolor.colorbynumber.ui.game_scene_libgdx.view.PaletteItemView
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.toGameDataUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CompletedImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.GrayscaleImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.Duration
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The colouring scene's palette, built by the scene's own module in its scope under the running
 * app's main activity: it lists the picture's colours (numbered from 1, none selected, the shapes counter on as
 * the settings ask), a tapped colour is asked of the scene, and once the scene reports it selected
 * the palette shows it selected; with finished colours shown, a colour finished while selected shows
 * unselected once another is selected. (The libGDX board doesn't run here: the test answers as the board
 * does. The scene's fragment is out of the build, so the test lays the palette list out as the
 * fragment does; the recommendations are out and answered here.)
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameScenePaletteTest {
    /**
     * Port 0 lets the server take any free port; the two system properties point the plugin host
     * and the CDN host at it, and stop() clears them again.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    /**
     * Set by sceneScope(); it stays null if a test fails before its scope is made, and then the
     * teardown skips closing it.
     */
    private var sceneScope: Scope? = null

    @After
    fun stop() {
        // Closing by name drops the subscope and its bindings, so the next test's scope starts
        // empty under a new activity.
        sceneScope?.let { Toothpick.closeScope(it.name) }
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun thePaletteListsThePicturesColoursAndATappedColourIsSelected() {
        // The data is made before the activity starts; the same instance backs the scene's
        // provider and the expected colours below.
        val data = gameData()
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric's shadow then refuses binds to Room's multi-instance invalidation service,
        // so the app's database start-up does not bind it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() takes the activity through create, start and resume to visible before its scope
        // is looked up.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        activity.awaitFirstScreen()

        // The scope name is the activity node's name joined to this activity's hashCode, so the
        // subscope resolves what the running activity's scope and the app's scope hold.
        val scope = sceneScope(data, Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}"))
        // The view model and the interactor come from the same scope, so both see the one
        // HeldSceneState and provider bound in sceneScope().
        val viewModel = scope.getInstance(GameSceneLibgdxFragmentViewModel::class.java)
        val interactor = scope.getInstance(IGameSceneLibgdxFragmentInteractor::class.java)
        // Order matters here: interactor init, view model init, view created, resumed, then the
        // preview skipped; the palette is only read once the lock screen flag has cleared.
        interactor.init(false)
        viewModel.init(false)
        interactor.onViewCreated()
        interactor.onViewResumed()
        interactor.onPreviewSkipped()
        // idleMainUntil runs the main looper until the condition holds, so the scene's main-thread
        // work goes on while waiting.
        idleMainUntil { !interactor.isLockScreenVisibleFlow.value }

        // the palette list as the fragment lays it out
        val palette = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }
        // A click goes through the adapter to onPaletteItemClick, the same path the later
        // performClick takes.
        val adapter = PaletteAdapter(onItemClick = { viewModel.onPaletteItemClick(it) })
        palette.adapter = adapter
        (activity.window.decorView as ViewGroup).addView(palette, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        // observeForever needs no lifecycle owner; each palette state sets the counter state and
        // then submits the items, as the screen's list would get them.
        viewModel.paletteItemsState.observeForever { state ->
            adapter.shapeCounterState = state.shapeCounterState
            adapter.submitList(state.items)
        }
        // Four children mean every colour of the four-colour picture has a bound view.
        idleMainUntil { palette.childCount == 4 }

        val items = viewModel.paletteItemsState.value!!.items
        // Titles count from 1 while colour indexes are shown at their palette positions: position
        // 0 shows "1".
        assertEquals(listOf("1", "2", "3", "4"), items.map { it.title })
        // The item colours follow the palette's allColors() order one for one.
        assertEquals(data.shapeDrawingImage.palette.allColors().map { it.value }, items.map { it.color })
        assertTrue(items.all { it.selection == PaletteItemSelection.Unselected && it.completedState == InProgress })
        // ShapeCounter follows from displayPaletteShapesCounter = true in the held state.
        assertTrue(viewModel.paletteItemsState.value!!.shapeCounterState is ShapeCounter)
        // The views must agree with the state, not only the state with itself.
        assertTrue((0 until 4).all { (palette.getChildAt(it) as PaletteItemView).isUnselected() })

        // a tap on the third colour asks the scene to select it
        val sent = mutableListOf<GameEvent>()
        // The listener is added before the tap so the ColorSelectedEvent it causes is recorded.
        scope.getInstance(IGameEventsProvider::class.java).addEventListener(GameEventsListener { sent += it })
        // Child 2 is the third colour, items[2] in the state.
        palette.getChildAt(2).performClick()
        idleMainUntil { sent.any { it is ColorSelectedEvent } }
        // single() also fails if the tap sent the selection more than once.
        assertEquals(ColorSelectedEvent(items[2].colorIndex), sent.filterIsInstance<ColorSelectedEvent>().single())

        // the scene selects it (as the board reports a selection): the palette shows it selected
        scope.getInstance(IUiEventsProducer::class.java)
            .sendEvent(GameDataUpdateEvent(data.toGameDataUi(PaletteActionColorSelected(items[2].colorIndex)), true))
        // The state is checked first, then the view, which follows once the adapter has bound the
        // new list.
        idleMainUntil { viewModel.paletteItemsState.value!!.items[2].selection == PaletteItemSelection.Selected }
        idleMainUntil { !(palette.getChildAt(2) as PaletteItemView).isUnselected() }
        // Index 2 again: selectedItemIndex is a list position matching the tapped child.
        assertEquals(2, viewModel.paletteItemsState.value!!.selectedItemIndex)
        // Only the third view shows selected: [true, true, false, true] as isUnselected.
        assertEquals(listOf(true, true, false, true), (0 until 4).map { (palette.getChildAt(it) as PaletteItemView).isUnselected() })
        // Besides the view check, no other item in the state holds any selection other than
        // Unselected.
        assertFalse(viewModel.paletteItemsState.value!!.items.filterIndexed { i, _ -> i != 2 }.any { it.selection != PaletteItemSelection.Unselected })
    }

    @Test
    fun aColourFinishedWhileSelectedShowsUnselectedOnceAnotherIsSelected() {
        val data = gameData()
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        activity.awaitFirstScreen()

        // the settings show finished colours in the palette
        val scope = sceneScope(data, Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}"), showCompletedColors = true)
        val viewModel = scope.getInstance(GameSceneLibgdxFragmentViewModel::class.java)
        val interactor = scope.getInstance(IGameSceneLibgdxFragmentInteractor::class.java)
        interactor.init(false)
        viewModel.init(false)
        interactor.onViewCreated()
        interactor.onViewResumed()
        interactor.onPreviewSkipped()
        idleMainUntil { !interactor.isLockScreenVisibleFlow.value }
        // With no list built in this test, the wait is on the view model's four items.
        idleMainUntil { viewModel.paletteItemsState.value?.items?.size == 4 }
        val items = viewModel.paletteItemsState.value!!.items
        // the board's report with every shape of the third colour coloured, and [selected] selected
        fun report(selected: PaletteActionColorSelected) = data.toGameDataUi(selected).let { ui ->
            GameDataUi(ui.imageId, ui.shapes.map { if (it.targetColor == items[2].color) it.copy(isProperlyColored = true) else it }, ui.palette, selected)
        }
        // Items are matched by colorIndex rather than by position, so a change of order in the
        // list cannot make a lookup read another colour.
        fun item(index: Int) = viewModel.paletteItemsState.value!!.items.first { it.colorIndex == items[index].colorIndex }
        // Board reports go in through the UI events producer, as the running board would send
        // them.
        val scene = scope.getInstance(IUiEventsProducer::class.java)

        // the third colour is finished while selected
        scene.sendEvent(GameDataUpdateEvent(report(PaletteActionColorSelected(items[2].colorIndex)), true))
        // Both must hold at once: the third colour finished and still selected.
        idleMainUntil { item(2).completedState == Completed && item(2).selection == PaletteItemSelection.Selected }

        // the player selects the first colour: the finished one no longer shows selected
        scene.sendEvent(GameDataUpdateEvent(report(PaletteActionColorSelected(items[0].colorIndex)), true))
        // Selecting the first colour is what must clear the finished colour's selection.
        idleMainUntil { item(0).selection == PaletteItemSelection.Selected }
        // After the switch the finished colour reads Unselected yet stays Completed.
        assertEquals(PaletteItemSelection.Unselected, item(2).selection)
        assertEquals(Completed, item(2).completedState)
    }

    /**
     * The scene's scope as its fragment builds it under the main activity's (its coroutines, its
     * module, the screen's bindings), with its saved state and what the game scope above it holds (the game data, the
     * image makers).
     */
    private fun sceneScope(data: GameData, activityScope: Scope, showCompletedColors: Boolean = false): Scope {
        // System.nanoTime() gives each call its own scope name, so a scope left from another test
        // is never reused.
        val scope = activityScope.openSubScope("GameScenePaletteTest_" + System.nanoTime())
        // Kept before any install, so the teardown closes the scope even if a later step throws.
        sceneScope = scope
        // Held in memory; pictureArg(1001) matches the picture gameData() loads, and
        // displayPaletteShapesCounter = true is what the ShapeCounter check relies on.
        val state = HeldSceneState(
            GameSceneLibgdxFragmentState(
                imageArg = pictureArg(1001), levelNumber = 7, tabsSource = TabsSource.values().first(),
                gameSource = GameSource.GALLERY, startedFromNew = true, coloredShapes = ColoredShapes(0),
                coloredShapesByBrush = ColoredShapes(0), difficulty = Difficulty(10), longClickTimeout = Duration(500),
                showCompletedColors = showCompletedColors, displayPaletteShapesCounter = true, autoSelectColor = false,
                unlimitedBucketsEnabled = false, unlimitedHintsEnabled = false, svgDifficulty = SvgDifficulty.DEFAULT,
                targetPos = Rect(1, 2, 30, 40),
            )
        )
        // Reports the data as already initialised, so the scene reads gameDataPreview instead of
        // loading.
        val provider = object : IGameDataProviderDomain {
            override val isGameDataInitialized = true
            // Each read builds a new GameData around a copy() of the image, under a lock on data;
            // the shapes container and touch zone are passed on as they are.
            override val gameDataPreview: GameData get() = synchronized(data) { GameData(data.shapeDrawingImage.copy(), data.shapesContainer, data.extraTouchZone) }
            // Any attempt by the scene to start a load fails the test at once.
            override suspend fun loadGameData(onGameDataUnavailable: () -> Unit) = error("no game start here")
        }
        // The coroutine dependencies are installed first, under the scope's name and with its
        // parent scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        // A bare Fragment stands in for the screen's own in ScreenBindingsModule, which binds the
        // view model and interactor interfaces in this scope.
        scope.installModules(
            ViewModelFactoryModule(scope),
            ScreenBindingsModule(Fragment(), scope, scope.name.toString(), IGameSceneLibgdxFragmentViewModel::class.java, IGameSceneLibgdxFragmentInteractor::class.java),
            Module().apply {
                // The scene reads and updates its saved state through this binding.
                bind(State::class.java).toInstance(state)
                bind(IGameDataProviderDomain::class.java).toInstance(provider)
                // The completed image maker is bound as a singleton under two interfaces.
                bind(IGrayscaleImageMakerUi::class.java).to(GrayscaleImageMaker::class.java).singleton()
                bind(ICompletedImageMaker::class.java).to(CompletedImageMaker::class.java).singleton()
                bind(ICompletedImageMakerUi::class.java).to(CompletedImageMaker::class.java).singleton()
                // The recommendations interactor answers with empty recommendations.
                bind(IRecommendationsInteractor::class.java).toInstance(NoRecommendations)
            },
        )
        // The caller must call init and the view lifecycle methods on what it resolves from here.
        return scope
    }

    /** The picture's game data, made from its SVG on the content server by the game start's loader. */
    private fun gameData(): GameData = runBlocking {
        // The holder receives the finished GameData from the producer and hands it out through
        // receive().
        val holder = com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataHolder()
        // The loader's repository is the proxy of PictureRecord, so it only gets the record and a
        // number job that succeeds.
        val loader = GameDataProducer(CommonDispatchers(), PictureRecord.repository, holder)
        val onServer = pictureArg(1001)
        // Delegates every member of pictureArg(1001) except imageItem, whose asset path points at
        // the picture's SVG on this server's CDN URL.
        val loaded = loader.loadImage(object : IImageArg by onServer {
            override val imageItem = (onServer.imageItem as com.garvolor.colorbynumber.data.model.ImageItem)
                .copy(remoteAssetPath = RemoteAssetPath(server.cdnUrl() + "images/1001/asset.svg"))
        })
        // The cast makes any result other than Complete fail here with a ClassCastException.
        loader.produce(loaded, SvgDifficulty.DEFAULT) as GameDataState.Complete
        lateinit var result: GameData
        // result must be assigned within receive's callback before it is returned; if it is not,
        // reading the lateinit throws.
        holder.receive { result = it }
        result
    }
}

/** The scene's saved state held in memory, as its saved-state handle holds it. */
private class HeldSceneState(@Volatile var value: IGameSceneState) : State<IGameSceneState> {
    /**
     * Reads and writes go through the volatile field, so a value set on one thread is seen on
     * another.
     */
    override fun get() = value
    override fun update(block: (IGameSceneState) -> IGameSceneState) {
        // update() replaces the value with whatever the block returns for the current one.
        value = block(value)
    }
}

/** The record the game start sets up for the picture before loading it (the loader asks for nothing else). */
private object PictureRecord {
    /**
     * The record has id 1001, so it matches the picture loaded; the other fields are empty, zero
     * or EPOCH.
     */
    private val record = SavedImage(
        id = ImageId(1001), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = false,
        width = 0, height = 0, difficultySvgMap = emptyMap(), created = Instant.EPOCH, isFavorite = false,
        favoriteUpdateTime = Instant.EPOCH, imageMode = ImageMode.FREE, shapesCount = 0,
        shapesCountSentToAnalytics = ColoredShapes(0), isPre20Image = false, isEmbeddedImage = false,
        isDownloaded = false, isNeedsToUpdatePreview = false, levelNumber = 0,
    )
    /**
     * Any getImage* call returns the record; processImageNumbers returns a job that reports
     * success to its callback at once; any other method throws UnsupportedOperationException, so a
     * call the loader was not expected to make fails the load.
     */
    val repository = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageRepository::class.java)) { _, m, _ ->
        if (m.name.startsWith("getImage")) record
        else if (m.name == "processImageNumbers") com.garvolor.colorbynumber.domain.model.ShapeDrawingImage.IImageNumbersJob { it(Result.success(Unit)) }
        else throw UnsupportedOperationException(m.name)
    } as IImageRepository
}

/** The app's recommendations interactor is out of the build: nothing to recommend. */
private object NoRecommendations : IRecommendationsInteractor {
    /**
     * Both calls return Recommendations with all four values null.
     */
    override suspend fun getRecommendationsForGameEnd(imageId: ImageId) = Recommendations(null, null, null, null)
    override suspend fun getRecommendationsForGamePause(imageId: ImageId) = Recommendations(null, null, null, null)
}
