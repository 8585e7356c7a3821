/*
 * Runs the libGDX colouring scene's fragment interactor under a launched main activity. The
 * scene's ImageClickProcessor acts on game data loaded from the content server's SVG. gameData
 * builds that data for each test. startScene sets up the picture's record and builds a scope over
 * the activity's Toothpick scope with the scene's bindings. It then checks that every constructor
 * dependency resolves and drives the interactor through its view lifecycle until the lock screen
 * hides. Router calls land in routed as lists whose first element names the route. The tests read
 * the image database, the scene state and the interactor's flows to check the outcome.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import android.content.ComponentName
import android.content.Intent
import android.graphics.Path
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.game_scene.GameSceneRepository
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.domain.image_maker_gdx.ICompletedImageMaker
import com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakResultInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakResultInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataState
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredWithIdEvent
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TotalShapes
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IBonusRewardedPopupManager
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.ui.game_scene_libgdx.GameSceneLibgdxFragmentState
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.AudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.GameEventsProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.UiEventsProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageClickProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NearestCandidateFinder
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.toGameDataUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CompletedImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.GrayscaleImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataHolder
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.Duration
import com.garvolor.common.time.PlayTime
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The colouring scene's job through its interactor, built by the scene's scope under the running
 * app's: each shape the board colours (its events, as the board sends them) is saved as a colouring
 * step of the picture; the last one ends the game: the picture is stored completed, its cover
 * covers the scene and, once the target image shows, the scene goes on to the sketch "well done"
 * with the game. (The libGDX board doesn't run here: the test colours the game data with the
 * scene's click processor and sends what the board sends. The scene's own module is out of the
 * build, so its scope binds what that module binds; the recommendations are out and answered
 * here; the route call is recorded.)
 */
@OptIn(ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameSceneColoringTest {
    /**
     * Started per test instance; its URL and CDN URL go into system properties that stop removes.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    private var scene: GameSceneTestScope? = null
    /**
     * Each router call appends a list: the route's name first, then the arguments the tests
     * compare.
     */
    private val routed = mutableListOf<List<Any?>>()
    // the game's picture (its SVG is the content server's picture 1001; its own id is one the app's
    // gallery doesn't store, so the gallery's refresh doesn't rewrite its record meanwhile)
    private val picture = ImageId(9001)

    @After
    fun stop() {
        scene?.close()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /** The picture's game data, made from its SVG by the game start's loader. */
    private fun gameData(): GameData = runBlocking {
        // The loader hands its result to this holder, which is read back below.
        val holder = GameDataHolder()
        // The loader gets RecordOnly's proxy as its image repository, so the picture's record and
        // number processing come from there.
        val loader = GameDataProducer(CommonDispatchers(), RecordOnly.repository, holder)
        val onServer = pictureArg(picture.value)
        // Every IImageArg member comes from the server's argument except imageItem. Its copy
        // points remoteAssetPath at the server's CDN asset, so the SVG downloads from this test's
        // server while the game keeps its own id.
        val loaded = loader.loadImage(object : IImageArg by onServer {
            override val imageItem = (onServer.imageItem as com.garvolor.colorbynumber.data.model.ImageItem)
                .copy(remoteAssetPath = com.garvolor.colorbynumber.domain.model.RemoteAssetPath(server.cdnUrl() + "images/1001/asset.svg"))
        })
        // The cast fails the test with a ClassCastException unless produce reports
        // GameDataState.Complete.
        loader.produce(loaded, SvgDifficulty.DEFAULT) as GameDataState.Complete
        // data is read as soon as receive returns; if the holder has not called back by then, the
        // lateinit read throws.
        lateinit var data: GameData
        holder.receive { data = it }
        data
    }

    /**
     * wellDone records the image id, game source, target rectangle, reward bucket count and
     * difficulty, the values the last test checks. The other routes record only their name and one
     * argument.
     */
    private val router = object : IGameSceneLibgdxFragmentRouter {
        override suspend fun exitFromGameSceneToTabs(source: GameExitSource) { routed += listOf("tabs", source) }
        override suspend fun exitFromGameSceneToEvent(source: GameExitSource) { routed += listOf("event", source) }
        override suspend fun openGamePausePopupFromGameScene(
            gameInfo: CurrentGameInfo, isPopupShownAutomatically: Boolean, tabsSource: TabsSource, gameSource: GameSource,
            replaceTopFragment: Boolean,
        ) { routed += listOf("pause", isPopupShownAutomatically) }
        override suspend fun showAdBreakFromGameScene(interstitialType: AdBreakInterstitialType, rewardHintsCount: Int) {
            routed += listOf("adBreak", interstitialType)
        }
        override suspend fun navigateToSketchColoringWellDoneFromGameScene(
            imageArg: IImageArg, tabsSource: TabsSource, gameSource: GameSource, targetPos: Rect,
            gameEndRewardBucketCount: Int, difficulty: Int, playTime: PlayTime, unlimitedBucketsEnabled: Boolean,
            unlimitedHintsEnabled: Boolean, svgDifficulty: SvgDifficulty, recommendations: Recommendations,
        ) {
            routed += listOf("wellDone", imageArg.imageItem.imageId, gameSource, targetPos, gameEndRewardBucketCount, difficulty)
        }
    }

    /**
     * Returns the interactor after init, view created, view resumed and preview skipped, in that
     * order. It returns only once the lock screen flow has turned false.
     */
    private fun startScene(data: GameData): GameSceneLibgdxFragmentInteractor {
        val app = RuntimeEnvironment.getApplication() as App
        // A bind to Room's invalidation service fails under Robolectric instead of connecting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        activity.awaitFirstScreen()
        // the game scope, and the scene's scope in it, live under the main activity's scope
        val activityScope = toothpick.Toothpick.openScope("${com.garvolor.colorbynumber.ui.main.MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // Difficulty(10) and targetPos are expected back in the well-done route; startedFromNew
        // true and zero coloured shapes start a fresh game.
        val state = GameSceneLibgdxFragmentState(
            imageArg = pictureArg(picture.value), levelNumber = 7, tabsSource = TabsSource.values().first(),
            gameSource = GameSource.GALLERY, startedFromNew = true, coloredShapes = ColoredShapes(0),
            coloredShapesByBrush = ColoredShapes(0), difficulty = Difficulty(10), longClickTimeout = Duration(500),
            showCompletedColors = false, displayPaletteShapesCounter = false, autoSelectColor = false,
            unlimitedBucketsEnabled = false, unlimitedHintsEnabled = false, svgDifficulty = SvgDifficulty.DEFAULT,
            targetPos = Rect(1, 2, 30, 40),
        )
        // Reports the game data as ready. gameDataPreview copies the drawing image under the
        // data's lock while sharing the shapes container and touch zone. loadGameData throws, so
        // the tests pass only if the scene never calls it.
        val provider = object : IGameDataProviderDomain {
            override val isGameDataInitialized = true
            override val gameDataPreview: GameData get() = synchronized(data) { GameData(data.shapeDrawingImage.copy(), data.shapesContainer, data.extraTouchZone) }
            override suspend fun loadGameData(onGameDataUnavailable: () -> Unit) = error("no game start here")
        }
        val testScope = GameSceneTestScope(state, activityScope) {
            // what the scene's own module binds for its interactor
            bind(IGameSceneLibgdxFragmentRouter::class.java).toInstance(router)
            bind(com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle::class.java)
                .toInstance(com.garvolor.colorbynumber.ui.core.FragmentNavigationLifecycle(androidx.fragment.app.Fragment()))
            bind(IGameSceneLibgdxFragmentAnalyticsInteractor::class.java).to(GameSceneLibgdxFragmentAnalyticsInteractor::class.java)
            bind(UiEventsProcessor::class.java).singleton()
            // IUiEventsProvider and IUiEventsProducer both resolve through scopeGet to the one
            // UiEventsProcessor singleton. Events the test sends as the board therefore reach
            // whatever reads the provider.
            bind(IUiEventsProvider::class.java).toProviderInstance { scopeGet(UiEventsProcessor::class.java) }
            bind(IUiEventsProducer::class.java).toProviderInstance { scopeGet(UiEventsProcessor::class.java) }
            bind(IGameEventsProducer::class.java).to(GameEventsProcessor::class.java).singleton()
            bind(IAdBreakResultInteractor::class.java).to(AdBreakResultInteractor::class.java).singleton()
            bind(com.garvolor.colorbynumber.domain.repository.IGameSceneRepository::class.java).to(GameSceneRepository::class.java)
            // what the game scope binds: its game data and completed-image maker
            bind(IGameDataProviderDomain::class.java).toInstance(provider)
            bind(IGrayscaleImageMakerUi::class.java).to(GrayscaleImageMaker::class.java).singleton()
            bind(ICompletedImageMaker::class.java).to(CompletedImageMaker::class.java).singleton()
            // the bonus offers' manager, as the scene's module binds it
            bind(IBonusRewardedPopupManager::class.java).to(com.garvolor.colorbynumber.utils.BonusRewardedPopupManager::class.java).singleton()
            // out of the build
            bind(IRecommendationsInteractor::class.java).toInstance(NoRecommendations)
        }
        scene = testScope
        // Set before any instance is requested, because the providers bound above read sceneScope
        // through scopeGet when they are first resolved.
        sceneScope = testScope.scope
        val imageRepository = testScope.scope.getInstance(IImageRepository::class.java)
        // The picture's record is set up in the image repository, as an OIL image with empty
        // lists, before the interactor is built.
        awaitIdling {
            imageRepository.setupNewImage(picture, null, null, null, false, ImageType.OIL, emptyList(), null, false, emptyList())
        }
        // For each parameter type of the interactor's single constructor, a failed lookup is kept
        // as "type: exception". A missing binding therefore fails the assertion with the full list
        // rather than one injection error. single() throws if the class has more than one
        // constructor.
        val missing = GameSceneLibgdxFragmentInteractor::class.java.constructors.single().parameterTypes
            .mapNotNull { type -> runCatching { testScope.scope.getInstance(type) }.exceptionOrNull()?.let { "${type.simpleName}: $it" } }
        assertEquals(emptyList<String>(), missing)
        val interactor = testScope.scope.getInstance(GameSceneLibgdxFragmentInteractor::class.java)
        // The lifecycle calls follow the fragment's order: init, view created, view resumed, then
        // the preview skipped.
        interactor.init(false)
        interactor.onViewCreated()
        interactor.onViewResumed()
        interactor.onPreviewSkipped()
        // Waits until the lock screen flow is false, so every test starts with the scene unlocked.
        idleMainUntil { !interactor.isLockScreenVisibleFlow.value }
        return interactor
    }

    /**
     * Read by scopeGet; it is null until startScene sets it.
     */
    private var sceneScope: toothpick.Scope? = null

    /**
     * Throws a NullPointerException if called before startScene sets sceneScope.
     */
    private fun <T> scopeGet(type: Class<T>): T = sceneScope!!.getInstance(type)

    @Test
    fun backWithThePausePopupOffLeavesTheScene() {
        val interactor = startScene(gameData())
        // With the pause popup off, back leaves the scene straight for the tabs: exactly one
        // route, named tabs.
        interactor.onBackPressed()
        idleMainUntil { routed.isNotEmpty() }
        assertEquals("tabs", routed.single().first())
    }

    @Test
    fun aPictureStartedFromNewStartsItsPlayCountersFromZero() {
        val playData = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IGamePlayDataRepository::class.java)
        // Play data with 2 hints and 1 bucket used is saved first. Because the state says
        // startedFromNew, the scene is expected to reset it to the default GamePlayData(picture).
        awaitIdling { playData.save(GamePlayData(picture, hintsUsedCount = 2, bucketsUsedCount = 1)) }
        startScene(gameData())
        // Polls until the stored data equals the defaults, then asserts it.
        idleMainUntil { awaitIdling { playData.getBy(picture.value) } == GamePlayData(picture) }
        assertEquals(GamePlayData(picture), awaitIdling { playData.getBy(picture.value) })
    }

    @Test
    fun eachColouredShapeIsSavedAndTheLastOneCompletesThePictureAndGoesOnToTheSketchWellDone() {
        val data = gameData()
        val interactor = startScene(data)
        val scope = scene!!.scope
        val board = scope.getInstance(IUiEventsProducer::class.java)
        val db = scope.getInstance(IImageDbDataSource::class.java)
        // The click processor's view of the game data. Reads and updates both take the lock on
        // data, the same lock the preview and the board snapshot use, so a colouring and a
        // snapshot never interleave. Path lookup and background updates do nothing.
        val gameDataProvider = object : IGameDataProvider {
            override val gameDataGl: GameDataGl get() = GameDataGl(data, ObjectsPool())
            override val gameData: GameData = data
            override val isGameDataInitialized: Boolean = true
            override fun getPathByPathId(pathId: ShapeId): Path? = null
            override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
            override suspend fun clear() = Unit
            override fun withGameData(callback: (GameData) -> Unit) = synchronized(data) { callback(data) }
            override fun updateGameData(callback: (GameData) -> Unit) = synchronized(data) { callback(data) }
        }
        val processor = ImageClickProcessor(ObjectsPool(), gameDataProvider, NearestCandidateFinder(), AudioProvider())
        // Sorting by shapeId gives stable indices, and each tap below names the index whose
        // palette colour it selects.
        val shapes = data.shapeDrawingImage.paintShapesToPaint.sortedBy { it.shapeId }
        val covers = mutableListOf<Any>()
        // Every cover the interactor emits is collected, so the test can see that none comes
        // before the last shape and exactly one comes after it.
        scene!!.coroutineScope.launch { interactor.coverGameSceneFlow.collect { covers += it } }

        // the board's taps, with each shape's colour selected: the shape is coloured and reported
        fun colour(x: Float, y: Float, shape: Int) {
            // Selects the palette colour of the given shape, so the tap at (x, y) colours
            // something only if it lands on a shape of that colour. A miss or a missing colour
            // throws from the callbacks and fails the test.
            val action = PaletteActionColorSelected(shapes[shape].colorIndexInPalette)
            processor.onClick(TouchInfo(x, y), action, { _, shapeId, color, _, _ ->
                // the board reports the game data as it is after the colouring
                val ui = synchronized(data) { data.toGameDataUi(action) }
                // For each shape the two events go in this order: the step with its id and source,
                // then the coloured event with the total and coloured shape counts.
                board.sendEvent(ShapeColoredWithIdEvent(ui, listOf(shapeId), color.value, true, ImageColoringStepSource.Classic, 0))
                board.sendEvent(ShapeColoredEvent(ui, shapeId, color.value, true, action, TotalShapes(ui.shapes.size), ColoredShapes(ui.coloredCount)))
            }, { error("missed") }, { error("no colour") })
        }

        colour(55f, 55f, 1)
        // Waits for both the one saved step and the state's count of 1 before checking either.
        idleMainUntil {
            awaitIdling { db.getImageColoringSteps(picture.value) }.size == 1 && scene!!.state.get().coloredShapes == ColoredShapes(1)
        }
        val first = awaitIdling { db.getImageColoringSteps(picture.value) }.single()
        assertEquals(shapes[1].shapeId, first.shapeId)
        assertEquals(ColoredShapes(1), scene!!.state.get().coloredShapes)
        // With one shape coloured, the picture is not completed and no cover has been emitted.
        assertEquals(false, awaitIdling { db.getImage(picture.value) }.isCompleted)
        assertTrue(covers.isEmpty())

        // Shapes 2, 3 and 0 follow; once the last of them is coloured, the game ends.
        colour(145f, 40f, 2)
        colour(100f, 145f, 3)
        colour(5f, 5f, 0)
        // The failure message carries the ending flag, the progress and the benefits cache size,
        // to show how far the ending got if no cover arrived.
        idleMainUntil { covers.isNotEmpty() }
        assertEquals(
            "the game ends: the finished picture covers the scene; ending=${interactor.gameIsEndingFlow.value} " +
                "progress=${scene!!.state.get().coloredShapes} benefits=${scope.getInstance(com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor::class.java).userBenefitsFlow.replayCache.size}",
            1, covers.size,
        )

        // One colouring step per tap, four in all, and the image record is completed with a
        // completed path.
        assertEquals(4, awaitIdling { db.getImageColoringSteps(picture.value) }.size)
        val saved = awaitIdling { db.getImage(picture.value) }
        assertTrue("the picture is completed: $saved", saved.isCompleted)
        assertNotNull(saved.completedPath)
        assertTrue(interactor.gameIsEndingFlow.value)
        // The single cover is a CompletedImageCover for this game's picture id.
        assertEquals(picture, (covers.single() as CompletedImageCover).imageId)

        // the screen shows the target image over the cover, then the scene goes on with the game's reward
        val reward = awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).getCurrentCached() }.gameEndRewardBucketCount.value
        // Reports the target image as shown; the test then waits for the route that follows.
        interactor.onTargetImageReady()
        idleMainUntil { routed.isNotEmpty() }
        // Exactly one route: well-done with this picture, the gallery source, the state's target
        // rectangle, the config's reward and the state's difficulty 10.
        assertEquals(listOf(listOf<Any?>("wellDone", picture, GameSource.GALLERY, Rect(1, 2, 30, 40), reward, 10)), routed)
    }
}

/** The picture's record the game start's loader reads (it asks for nothing else). */
private object RecordOnly {
    /**
     * Id 1001 is the content server's picture; every other field is zero, empty, null, false or
     * the epoch.
     */
    private val record = com.garvolor.colorbynumber.domain.model.SavedImage(
        id = ImageId(1001), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = com.garvolor.colorbynumber.domain.model.RandomizeSeed.NotDefined, categoryId = null,
        categoryListIds = emptyList(), isValid = false, width = 0, height = 0, difficultySvgMap = emptyMap(),
        created = java.time.Instant.EPOCH, isFavorite = false, favoriteUpdateTime = java.time.Instant.EPOCH,
        imageMode = com.garvolor.colorbynumber.domain.model.store.ImageMode.FREE, shapesCount = 0,
        shapesCountSentToAnalytics = ColoredShapes(0), isPre20Image = false, isEmbeddedImage = false,
        isDownloaded = false, isNeedsToUpdatePreview = false, levelNumber = 0,
    )
    /**
     * Methods named getImage-something return the record. processImageNumbers returns a job that
     * calls its callback with success at once. Every other call throws
     * UnsupportedOperationException naming the method, so an unexpected request fails loudly.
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
     * Both calls return Recommendations with all four fields null, whatever the image id.
     */
    override suspend fun getRecommendationsForGameEnd(imageId: ImageId) = Recommendations(null, null, null, null)
    override suspend fun getRecommendationsForGamePause(imageId: ImageId) = Recommendations(null, null, null, null)
}
