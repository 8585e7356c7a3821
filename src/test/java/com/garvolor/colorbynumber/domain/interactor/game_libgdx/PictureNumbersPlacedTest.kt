/*
 * Loads picture 1001 from a local content server through GameDataProducer, using the image
 * repository the app's scope builds. It produces the picture's game data at SvgDifficulty.DEFAULT,
 * then waits for the image's numbers job before checking where the numbers were placed.
 * setupNewImage runs before loadImage, so the picture's record exists when the loader reads it.
 * GameDataHolder passes the produced GameData out to the test. The shapes container's touch zones
 * show which shape lies under each number point.
 */
package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataHolder
import com.garvolor.common.coroutines.CommonDispatchers
import contentserver.ContentServer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The numbers' positions of a picture from the content server: the game start's loader sets the
 * image's numbers job through the app's image repository, which places them with the native
 * library ("native-lib"); at the lowest zoom each shape has its number inside it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureNumbersPlacedTest {

    @Test
    fun eachShapeGetsItsNumberInsideItAtTheLowestZoom() {
        val app = RuntimeEnvironment.getApplication() as App
        // Taken from the app's scope, so processImageNumbers runs the real placement and not a
        // fake like the one in PicturePipelineTest.
        val repository = app.appScope.getInstance(IImageRepository::class.java)
        // Collects the GameData that produce builds. The test reads it back further down with
        // receive.
        val holder = GameDataHolder()
        val producer = GameDataProducer(CommonDispatchers(), repository, holder)
        // use closes the server when the block ends. Loading and producing both run inside the
        // block, because the SVG is fetched from the server's CDN url.
        ContentServer.start(0).use { server ->
            val loaded = awaitIdling {
                // ImageId 1001 and type OIL match the item handed to loadImage. The other
                // arguments are null, false or empty.
                repository.setupNewImage(ImageId(1001), null, null, null, false, ImageType.OIL, emptyList<ImageTag>(), null, false, emptyList<CategoryId>())
                producer.loadImage(object : IImageArg {
                    override val imageItem = ImageItem(
                        ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
                        shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
                        positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath(server.cdnUrl() + "images/1001/asset.svg"),
                        badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
                    )
                    // Reading clickedRect throws, so the test fails if loading ever reads it.
                    override val clickedRect: IRect get() = throw UnsupportedOperationException()
                    // Returns this arg unchanged, so any copy still carries the same image item.
                    override fun copyInner(imageItem: IImageItem, clickedRect: IRect): IImageArg = this
                })
            }
            // The returned state is not read here. Only the GameData that produce hands to holder
            // is used.
            awaitIdling { producer.produce(loaded, SvgDifficulty.DEFAULT) }
        }
        lateinit var gameData: GameData
        // lateinit makes the next read of gameData throw unless receive has already called back.
        holder.receive { gameData = it }
        // Completed by whichever callback the numbers job makes, with success or the error it
        // reports. getOrThrow below rethrows that error.
        val result = CompletableFuture<Result<Unit>>()
        gameData.shapeDrawingImage.awaitProcessImageNumbersResult({ result.complete(Result.success(Unit)) }, { result.complete(Result.failure(it)) })
        // Idles the main looper until one of the callbacks completes the future. The get after it
        // then throws TimeoutException if the result is not there within one second.
        idleMainUntil { result.isDone }
        result.get(1, TimeUnit.SECONDS).getOrThrow()

        val shapes = gameData.shapeDrawingImage.paintShapesToPaint
        // With more than one shape, each point is also checked against other shapes that may lie
        // on top of it.
        assertTrue(shapes.size > 1)
        shapes.forEach { shape ->
            val lowest = shape.zoomLevels!!.first()
            assertTrue("shape ${shape.shapeId} has no number", lowest.points.isNotEmpty())
            lowest.points.forEach { point ->
                // the topmost shape under the point is the shape itself (zones are kept topmost first)
                val under = gameData.shapesContainer.touchZones.first { it.second.contains(point.position.x.toInt(), point.position.y.toInt()) }
                // Fails when a shape lying on top covers the point. first also throws
                // NoSuchElementException when no zone contains the point.
                assertEquals(shape.shapeId, under.first)
            }
        }
    }
}
