/*
 * Takes one picture from download to a saved colouring step, using the program's own start, click
 * and storage classes. A GameDataInitializer over a proxy repository preloads and prepares the
 * picture from the local content server. The GameDataHolder then hands the prepared GameData to a
 * hand-written IGameDataProvider, which ImageClickProcessor reads. The fill the click reports is
 * saved through a real ImageRepository over ImageDbDataSource on an in-memory Room database, then
 * read back from that source. The picture row is written before any step is saved.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.graphics.Path
import androidx.room.Room
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import app.svg.parse.SvgParser
import com.garvolor.colorbynumber.data.repository.image.ImageRepository
import com.garvolor.colorbynumber.data.repository.image.data_source.ImageDbDataSource
import com.garvolor.colorbynumber.data.utils.TmLogger
import com.garvolor.colorbynumber.domain.data.processor.ShapeDrawingPathProcessorFast
import com.garvolor.colorbynumber.domain.utils.GameLayoutCalculator
import com.garvolor.common.db.ISafeDbCall
import com.garvolor.common.platform.AppInfoTracker
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.domain.data.IOilProcessor
import com.garvolor.colorbynumber.domain.interactor.analytics.IContentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataProducer
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.AudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageClickProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NearestCandidateFinder
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.time.SystemClockProvider
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A plain stand-in of an interface the start does not call here. */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as T

/**
 * The game start through [GameDataInitializer]: preload downloads the picture from the content
 * server, prepare builds its game data (Ready, nothing coloured); a tap with the shape's own colour
 * fills it, and the image repository saves the coloured shape as the picture's colouring step (read
 * back through the picture database source, the picture now in progress).
 */
/** One-row updates as results (the program's SafeDbCall is not in the build yet); the rest unused. */
private val safeDbCall = object : ISafeDbCall {
    override var throwOutOfMemoryError = false
    // Runs the update and checks it changed exactly one row. A count of 0 or 2 makes check throw,
    // and runCatching turns that, like any exception from the query, into a failed Result.
    override suspend fun wrapSingleUpdate(query: suspend () -> Int): Result<Unit> = runCatching { check(query() == 1) }
    // The remaining wrappers throw when called, so any data-source call that goes through them
    // fails the test at once.
    override suspend fun <T> wrap(query: suspend () -> T): Result<T> = throw UnsupportedOperationException()
    override suspend fun <T> wrapNullable(query: suspend () -> T?): Result<T?> = throw UnsupportedOperationException()
    override suspend fun <T> wrapOptional(query: suspend () -> T?): Result<Optional<T>> = throw UnsupportedOperationException()
    override suspend fun wrapListUpdate(listSize: Int, query: suspend () -> Int): Result<Unit> = throw UnsupportedOperationException()
    override fun <T> wrapFlow(retryDurationMs: Long, query: suspend () -> Flow<T>): Flow<Result<T>> = throw UnsupportedOperationException()
    override fun <T> wrapNullableFlow(retryDurationMs: Long, query: suspend () -> Flow<T?>): Flow<Result<T?>> = throw UnsupportedOperationException()
    override fun <T> wrapOptionalFlow(retryDurationMs: Long, query: suspend () -> Flow<T?>): Flow<Result<Optional<T>>> = throw UnsupportedOperationException()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameDataInitializerTest {

    /**
     * Returned by the repository proxy for every method whose name starts with getImage; all its
     * sizes and counts are zero.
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
     * Matched by name alone: processImageNumbers returns a job that reports success to its
     * callback immediately, and any method outside these two kinds throws.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageRepository::class.java)) { _, m, _ ->
        if (m.name.startsWith("getImage")) record
        else if (m.name == "processImageNumbers") com.garvolor.colorbynumber.domain.model.ShapeDrawingImage.IImageNumbersJob { it(Result.success(Unit)) }
        else throw UnsupportedOperationException(m.name)
    } as IImageRepository

    @Test
    fun preparedPictureIsColouredAndTheStepSaved() = runBlocking {
        val dispatchers = CommonDispatchers()
        val holder = GameDataHolder()
        val scope = object : ICoroutineScope { override val coroutineContext = SupervisorJob() }
        // IOilProcessor and the other unused() arguments throw on any call, so the test fails if
        // preload or prepare reaches them; the producer shares the holder that is read below.
        val initializer = GameDataInitializer(
            dispatchers, scope, repository, unused<IContentAnalyticsInteractor>(), unused<IOilProcessor>(),
            unused(), GameDataProducer(dispatchers, repository, holder), unused(), unused(),
            SystemClockProvider(), unused(), unused(),
        )
        // Set inside the server block and used after it to write the picture row.
        lateinit var loadedImage: SavedImage
        // ready is the value of the use block: the Ready state awaited at its end.
        val ready = ContentServer.start(0).use { server ->
            initializer.preload(object : IImageArg {
                override val imageItem = ImageItem(
                    ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
                    shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
                    positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath(server.cdnUrl() + "images/1001/asset.svg"),
                    badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
                )
                // Throws if read, so preload must not need it.
                override val clickedRect: IRect get() = throw UnsupportedOperationException()
                override fun copyInner(imageItem: IImageItem, clickedRect: IRect): IImageArg = this
            })
            val loaded = withTimeout(10_000) { initializer.stateFlow.first { it is GameStartState.Loaded } } as GameStartState.Loaded
            // The loaded picture has four shapes, although the repository's record says zero.
            assertEquals(4, loaded.savedImage.shapesCount)
            loadedImage = loaded.savedImage
            // Prepare and the wait for Ready both happen before use closes the server.
            initializer.prepare(loaded.savedImage, SvgDifficulty.DEFAULT)
            withTimeout(10_000) { initializer.stateFlow.first { it is GameStartState.Ready } } as GameStartState.Ready
        }
        assertEquals(ColoredShapes(0), ready.coloredShapes)

        lateinit var data: GameData
        // The holder calls back with the prepared data. data must be set before the click reads
        // it, or reading the lateinit throws UninitializedPropertyAccessException.
        holder.receive { data = it }
        // Serves the received data directly. gameDataGl builds a new GameDataGl on every read,
        // getPathByPathId always answers null, and withGameData and updateGameData run their
        // callback while locked on this object.
        val provider = object : IGameDataProvider {
            override val gameDataGl: GameDataGl get() = GameDataGl(data, ObjectsPool())
            override val gameData: GameData get() = data
            override val isGameDataInitialized: Boolean = true
            override fun getPathByPathId(pathId: ShapeId): Path? = null
            override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
            override suspend fun clear() = Unit
            override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(data) }
            override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(data) }
        }
        // A fresh in-memory database that is gone once closed; Room rejects queries on the main
        // thread unless allowed, and allowMainThreadQueries lets the test's direct data-source
        // calls run.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .addTypeConverter(ListsConverter(Json)).allowMainThreadQueries().build()
        // The program's own save path: the image repository over the picture database source.
        val app = RuntimeEnvironment.getApplication()
        val appInfo = AppInfoTracker(app)
        val source = ImageDbDataSource(
            appInfo, TmLogger(appInfo), dispatchers, unused(), db.parsedImageDao(), db.imageProgressDao(),
            db.parsedShapeDao(), db.coloringStepDao(), db.shapeProcessingResultDao(), safeDbCall,
        )
        // Each getCurrentTime call returns the next Timestamp (1, 2, 3 and so on), so no two
        // timestamps match; any other method throws.
        var now = 0L
        val clock = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IDateTimeProvider::class.java)) { _, m, _ ->
            if (m.name == "getCurrentTime") Timestamp(++now) else throw UnsupportedOperationException(m.name)
        } as IDateTimeProvider
        // The real parts are the dispatchers, SvgParser, the source, the path processor and the
        // clock. The GameLayoutCalculator's resource repository answers 0 to every call, and the
        // unused() arguments throw.
        val images = ImageRepository(
            dispatchers, unused(), SvgParser(), unused(), source, unused(), unused(), unused(),
            ShapeDrawingPathProcessorFast({ unused() }, GameLayoutCalculator(unused(), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IResourceRepository::class.java)) { _, _, _ -> 0 } as IResourceRepository)),
            unused(), unused(), clock, unused(), unused(), unused(), unused(),
        )
        // The picture row goes in before any step is saved, so the step belongs to a stored
        // picture and getImage(1001) can find it.
        source.saveImage(loadedImage).getOrThrow()
        // After sorting by shapeId, index 1 is the second shape, so the picture must hold at least
        // two shapes.
        val square = data.shapeDrawingImage.paintShapesToPaint.sortedBy { it.shapeId }[1]
        val colored = mutableListOf<Pair<ShapeId, Int>>()
        // A touch at (55, 55) with the palette action for the square's own colour index. The first
        // callback collects each fill's shape and colour value, and the other two ignore their
        // calls.
        ImageClickProcessor(ObjectsPool(), provider, NearestCandidateFinder(), AudioProvider()).onClick(
            TouchInfo(55f, 55f), PaletteActionColorSelected(square.colorIndexInPalette),
            { _, shapeId, color, _, _ -> colored += shapeId to color.value }, { }, { },
        )
        // Every collected fill becomes a Classic colouring step for picture 1001, saved in
        // collection order.
        colored.forEach { (shapeId, color) ->
            images.saveColoringStep(ImageId(1001), shapeId.value, color, ImageColoringStepSource.Classic)
        }
        // Exactly one step is stored: the square with its target colour, so the tap filled that
        // shape and nothing else.
        assertEquals(listOf(square.shapeId to square.targetColor), source.getImageColoringSteps(1001L).map { it.shapeId to it.color })
        assertEquals(true, source.getImage(1001L).inProgress)
        // Reached only after every assertion has passed.
        db.close()
    }
}
