/*
 * Runs picture 1001 through the game loader with a Proxy repository in place of the app's, then
 * colours it with ImageClickProcessor taps while counting hits, misses and filled shapes. Calls to
 * the proxy whose names start with getImage return the record above. processImageNumbers returns a
 * job that reports success at once. Any other repository call throws UnsupportedOperationException
 * with the method's name. The loader's result is checked first: 4 shapes, none of them coloured. A
 * minimal IGameDataProvider then lets the processor read and update the same GameData that
 * GameDataHolder received.
 */
package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import android.graphics.Path
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IImageRepository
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
import com.garvolor.colorbynumber.ui.game_scope_libgdx.ShapeFillChecker
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataHolder
import com.garvolor.common.coroutines.CommonDispatchers
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A gallery picture from the content server goes through the game start's loader: [GameDataProducer]
 * downloads and parses its SVG, builds the game data and hands it to the game scope through
 * [GameDataHolder]; tapping each shape with its colour through [ImageClickProcessor] completes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicturePipelineTest {

    // The record the start popup sets up before loading; the repository answers only getImage.
    private val record = SavedImage(
        id = ImageId(1001), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = false,
        width = 0, height = 0, difficultySvgMap = emptyMap(), created = Instant.EPOCH, isFavorite = false,
        favoriteUpdateTime = Instant.EPOCH, imageMode = ImageMode.FREE, shapesCount = 0,
        shapesCountSentToAnalytics = ColoredShapes(0), isPre20Image = false, isEmbeddedImage = false,
        isDownloaded = false, isNeedsToUpdatePreview = false, levelNumber = 0,
    )
    /**
     * Any method whose name begins with getImage returns the same record, whatever its arguments.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageRepository::class.java)) { _, m, _ ->
        if (m.name.startsWith("getImage")) record
        else if (m.name == "processImageNumbers") com.garvolor.colorbynumber.domain.model.ShapeDrawingImage.IImageNumbersJob { it(Result.success(Unit)) }
        else throw UnsupportedOperationException(m.name)
    } as IImageRepository

    @Test
    fun pictureFromTheServerIsColouredToCompletion() = runBlocking {
        val holder = GameDataHolder()
        val producer = GameDataProducer(CommonDispatchers(), repository, holder)
        // The server is closed as soon as loadImage returns, so produce works only from what
        // loadImage returned.
        val loaded = ContentServer.start(0).use { server ->
            producer.loadImage(object : IImageArg {
                override val imageItem = ImageItem(
                    ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
                    shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
                    positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath(server.cdnUrl() + "images/1001/asset.svg"),
                    badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
                )
                // Throws if read, so the test fails if the loader ever needs the clicked
                // rectangle.
                override val clickedRect: IRect get() = throw UnsupportedOperationException()
                // Returns this arg unchanged, so a copy keeps the same item.
                override fun copyInner(imageItem: IImageItem, clickedRect: IRect): IImageArg = this
            })
        }
        // Picture 1001 as the test server serves it has four shapes.
        assertEquals(4, loaded.shapesCount)
        // Any GameDataState other than Complete fails the cast with ClassCastException.
        val state = producer.produce(loaded, SvgDifficulty.DEFAULT) as GameDataState.Complete
        assertEquals(ColoredShapes(0), state.coloredShapes)

        lateinit var gameData: GameData
        holder.receive { gameData = it }
        val image = gameData.shapeDrawingImage
        // Sorted by shapeId, so shapes[0] to shapes[3] are the same shapes on every run. The tap
        // indices below rely on that order.
        val shapes = image.paintShapesToPaint.sortedBy { it.shapeId }
        // Four colours for four shapes, so in this picture each shape has a colour of its own.
        assertEquals(4, image.palette.allColors().size)
        // Shape 1 spans 20 to 90 on both axes, so the point (55, 55) falls inside it.
        assertEquals(RectF(20f, 20f, 90f, 90f), shapes[1].pathInfo.shapeBounds)

        val provider = object : IGameDataProvider {
            // Each read builds a new GameDataGl around the same gameData with a fresh ObjectsPool.
            override val gameDataGl: GameDataGl get() = GameDataGl(gameData, ObjectsPool())
            override val gameData: GameData = gameData
            override val isGameDataInitialized: Boolean = true
            override fun getPathByPathId(pathId: ShapeId): Path? = null
            override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
            override suspend fun clear() = Unit
            // Both methods run the callback at once while holding the provider's lock, so reads
            // and updates of gameData never overlap.
            override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
            override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
        }
        val processor = ImageClickProcessor(ObjectsPool(), provider, NearestCandidateFinder(), AudioProvider())
        var hits = 0
        var misses = 0
        // Each tap selects the palette colour of shapes[shape] and touches (x, y). The first
        // callback counts a hit, the second a miss, and the third does nothing.
        fun tap(x: Float, y: Float, shape: Int) = processor.onClick(
            TouchInfo(x, y), PaletteActionColorSelected(shapes[shape].colorIndexInPalette),
            { _, _, _, _, _ -> hits++ }, { misses++ }, { },
        )
        // Counts the shapes that ShapeFillChecker finds filled in the shared gameData.
        fun filled() = shapes.count { ShapeFillChecker.isFilled(gameData, it) }

        tap(55f, 55f, 3)    // the red square tapped with green: a miss
        assertEquals(0, filled())
        // Each of the next four taps puts a point inside a shape together with that shape's own
        // colour: shape 1 at (55, 55), 2 at (145, 40), 3 at (100, 145) and 0 at (5, 5).
        tap(55f, 55f, 1)
        tap(145f, 40f, 2)
        tap(100f, 145f, 3)
        tap(5f, 5f, 0)
        // Worked count: the wrong-colour tap is the single miss and the four matching taps are
        // hits, which gives [4, 1].
        assertEquals(listOf(4, 1), listOf(hits, misses))
        // All four shapes are filled, so the picture is complete.
        assertEquals(4, filled())
    }
}
