/*
 * Runs PreviewImageMaker.generateMissingPreviews for one saved record whose SVG asset is on the
 * local content server, then inspects the PNG it saves. The repository proxy lists that record as
 * missing a preview and records every saveImagePreview call in saved, keyed by id. The device
 * reports 1080 × 1920, and the game data provider throws on any call, so the preview has to be
 * made without it.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import android.graphics.BitmapFactory
import android.graphics.Color
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.FileUrlPath
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgUrlPath
import com.garvolor.colorbynumber.domain.model.store.AssetPath
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.platform.DeviceResolution
import com.garvolor.common.platform.IDeviceInfoTracker
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A saved picture without a preview gets one at the splash: [PreviewImageMaker] parses its SVG from
 * the content server and stores a PNG as wide as the device (at least 512 px), shapes in their gray.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewImageMakerTest {

    /**
     * Like a plain proxy, but answer also receives the call's arguments, which the save handler
     * needs.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun missingPreviewIsRenderedFromTheServerSvg() = runBlocking {
        // A later save for the same id replaces the earlier bytes.
        val saved = mutableMapOf<ImageId, ByteArray>()
        ContentServer.start(0).use { server ->
            val record = SavedImage(
                id = ImageId(1001), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
                randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = true,
                width = 200, height = 200, difficultySvgMap = emptyMap(), created = Instant.EPOCH, isFavorite = false,
                favoriteUpdateTime = Instant.EPOCH, imageMode = ImageMode.FREE, shapesCount = 4,
                shapesCountSentToAnalytics = ColoredShapes(0), isPre20Image = false, isEmbeddedImage = false,
                isDownloaded = true, isNeedsToUpdatePreview = false, levelNumber = 0,
                assetPath = AssetPath.Svg(SvgUrlPath(FileUrlPath(server.cdnUrl() + "images/1001/asset.svg"))),
            )
            val repository = proxy<IImageRepository> { name, args ->
                // saveImagePreview takes the value class ImageId: its JVM name is mangled and the id is a long.
                when {
                    name == "getImagesWithNotGeneratedPreview" -> listOf(record)
                    name.startsWith("saveImagePreview") -> { saved[ImageId(args!![0] as Long)] = args[1] as ByteArray; Unit }
                    else -> throw UnsupportedOperationException(name)
                }
            }
            val device = proxy<IDeviceInfoTracker> { name, _ ->
                if (name == "getResolution") DeviceResolution(1080, 1920) else throw UnsupportedOperationException(name)
            }
            // Runs while the server is open; all saving goes through the repository proxy above.
            PreviewImageMaker(CommonDispatchers(), proxy<IGameDataProvider> { n, _ -> throw UnsupportedOperationException(n) }, repository, device)
                .generateMissingPreviews()
        }
        // getValue throws if no preview was saved for 1001, failing the test before any pixel
        // check.
        val png = BitmapFactory.decodeByteArray(saved.getValue(ImageId(1001)), 0, saved.getValue(ImageId(1001)).size)
        assertEquals(1080, png.width)
        assertEquals(1080, png.height)
        // The red square (20..90 of 200) in the gray of an uncoloured #E63946: 182.
        val pixel = png.getPixel(297, 297)
        // Equal red and blue channels mark a grey, and the range 180..184 allows for rounding
        // around the expected level.
        assertTrue("pixel ${Integer.toHexString(pixel)}", Color.red(pixel) in 180..184 && Color.red(pixel) == Color.blue(pixel))
    }
}
