/*
 * Runs the game start over a local content server, then checks that GameDataProvider takes over
 * the data the start produced. The initializer's GameDataProducer and the provider share one
 * GameDataHolder, so the producer's output is what loadGameData reads. The order is fixed:
 * preload, wait for Loaded, prepare, close the server, then load. The repository proxy answers
 * only the calls the start makes, and the unused() collaborators throw on any call, so a stray
 * call fails the test.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.data.OilProcessor
import com.garvolor.colorbynumber.domain.interactor.analytics.IContentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataState
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataHolder
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataInitializer
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartState
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.platform.AppInfoTracker
import com.garvolor.common.time.SystemClockProvider
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The game scope's load: the start prepares a picture from the content server, and
 * [GameDataProvider.loadGameData] takes its game data through the hand-off and answers Complete.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameDataProviderTest {

    /**
     * Answer to every repository method whose name begins with getImage; its size, shape count and
     * lists are all zero or empty.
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
     * Builds a java.lang.reflect.Proxy for interface T whose every method throws
     * UnsupportedOperationException carrying the method name. Reified T lets Kotlin infer the type
     * at each constructor argument, and T must be an interface for Proxy to accept it.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    @Test
    fun loadsThePreparedPictureForTheGameScene() = runBlocking {
        // Matched by method name, not signature: any getImage-prefixed method returns record, and
        // processImageNumbers returns a job that calls its callback with success at once, so
        // number processing completes without work.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageRepository::class.java)) { _, m, _ ->
            if (m.name.startsWith("getImage")) record
        else if (m.name == "processImageNumbers") com.garvolor.colorbynumber.domain.model.ShapeDrawingImage.IImageNumbersJob { it(Result.success(Unit)) }
        else throw UnsupportedOperationException(m.name)
        } as IImageRepository
        val dispatchers = CommonDispatchers()
        val holder = GameDataHolder()
        // A SupervisorJob scope, so one failed child coroutine does not cancel the others launched
        // in it.
        val scope = object : ICoroutineScope { override val coroutineContext = SupervisorJob() }
        // Positional arguments: besides dispatchers, scope and repository, only OilProcessor, the
        // GameDataProducer and SystemClockProvider are real, and the six unused() arguments throw
        // on any call.
        val initializer = GameDataInitializer(
            dispatchers, scope, repository, unused<IContentAnalyticsInteractor>(), OilProcessor(), unused(),
            GameDataProducer(dispatchers, repository, holder), unused(), unused(), SystemClockProvider(), unused(), unused(),
        )
        // Receives the same holder and initializer as the start, which is how the prepared data
        // reaches it.
        val provider = GameDataProvider(ObjectsPool(), AppInfoTracker(RuntimeEnvironment.getApplication()), holder, initializer)
        // use closes the server when the block ends, right after prepare is called; loadGameData
        // below runs with the server already closed.
        ContentServer.start(0).use { server ->
            initializer.preload(object : IImageArg {
                // Same id 1001 as record, with the asset URL built from the running server's CDN
                // base.
                override val imageItem = ImageItem(
                    ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
                    shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
                    positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath(server.cdnUrl() + "images/1001/asset.svg"),
                    badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
                )
                // Throws if read, so preload must not need the click rectangle; copyInner hands
                // back this same object.
                override val clickedRect: IRect get() = throw UnsupportedOperationException()
                override fun copyInner(imageItem: IImageItem, clickedRect: IRect): IImageArg = this
            })
            // withTimeout throws after 10 s if no Loaded state arrives; the cast cannot fail
            // because first only returns a state that passed that check.
            val loaded = withTimeout(10_000) { initializer.stateFlow.first { it is GameStartState.Loaded } } as GameStartState.Loaded
            initializer.prepare(loaded.savedImage, SvgDifficulty.DEFAULT)
        }
        // Set only if loadGameData calls its callback, which the test expects it not to do.
        var unavailable = false
        val result = withTimeout(10_000) { provider.loadGameData { unavailable = true } }

        assertTrue(result is GameDataState.Complete)
        assertEquals(false, unavailable)
        assertTrue(provider.isGameDataInitialized)
        // The prepared data is reachable through the provider and holds four shapes to paint.
        assertEquals(4, provider.gameData.shapeDrawingImage.paintShapesToPaint.size)
    }
}
