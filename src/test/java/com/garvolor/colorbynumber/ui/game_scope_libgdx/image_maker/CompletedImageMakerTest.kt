/*
 * Hand-builds a two-shape picture and checks the PNG that CompletedImageMaker.prepare returns. The
 * picture is 100 × 100 units and the device reports 400 × 800, so the output is 400 px square and
 * one unit is 4 px. Each probe sits inside one shape or below both.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import android.graphics.BitmapFactory
import android.graphics.Color
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorPalette
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.PathStorage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.platform.DeviceResolution
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The finished picture [CompletedImageMaker] prepares: a square as wide as the device's shorter
 * side, every shape in its target colour whatever its current colour, on a transparent ground.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompletedImageMakerTest {

    /**
     * Proxy for interface T whose every call is answered by answer, given only the method name;
     * crossinline is required because answer is called inside the handler lambda.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun finishedPictureHasEveryShapeInItsTargetColour() = runBlocking {
        // 100 x 100 picture: left half still grey (target red), right half already blue.
        val storage = PathStorage()
        val colors = CurrentColorContainer().init(2)
        val red = ColorValue(0xE63946)
        val blue = ColorValue(0x1D3557)
        // Two rectangles 60 units tall, the left one at x 0..50 and the right one at x 50..100,
        // leaving y 60..100 uncovered.
        val left = storage.genPathFromPathData("M0 0 L50 0 L50 60 L0 60 Z")
        val right = storage.genPathFromPathData("M50 0 L100 0 L100 60 L50 60 Z")
        // Shape 1's current grey differs from its red target, while shape 2 already shows its blue
        // target.
        colors.setColor(ShapeId(1), ColorValue(0xCCCCCC))
        colors.setColor(ShapeId(2), blue)
        fun shape(id: Int, path: com.garvolor.colorbynumber.domain.model.PathId, target: ColorValue) = IPaintShapeDrawingUnit.Shape(
            ShapeId(id), IPaintShapeDrawingUnit.PathInfo.SingleShape(path, storage.computeBounds(path)),
            ColorIndex(0), target, target, FloatArray(3), FloatArray(3),
        )
        // The set compares by shapeId, so two shapes with the same id would count as one.
        val image = ShapeDrawingImage(
            1001, Size(100, 100), false,
            sortedSetOf<IPaintShapeDrawingUnit>(compareBy { it.shapeId }, shape(1, left, red), shape(2, right, blue)),
            colors, emptyList(), emptyList(), null, ColorPalette(),
        )
        // Only the fourth argument answers anything, and only to getResolution; a call to any
        // other collaborator throws and fails the test.
        val maker = CompletedImageMaker(
            CommonDispatchers(), proxy { throw UnsupportedOperationException(it) }, proxy { throw UnsupportedOperationException(it) },
            proxy { if (it == "getResolution") DeviceResolution(400, 800) else throw UnsupportedOperationException(it) },
            proxy { throw UnsupportedOperationException(it) },
        )

        val bytes = maker.prepare(GameData(image, storage, 0f))!!
        val png = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        assertEquals(400, png.width)
        assertEquals(400, png.height)
        // Pixel (100, 100) is unit (25, 25), inside the left shape, and must be opaque red even
        // though that shape's current colour is grey; (300, 100) is unit (75, 25), in the right
        // shape.
        assertEquals(0xFFE63946.toInt(), png.getPixel(100, 100))
        assertEquals(0xFF1D3557.toInt(), png.getPixel(300, 100))
        // Pixel (200, 350) is unit (50, 87.5), below both shapes, so nothing is drawn there.
        assertEquals(Color.TRANSPARENT, png.getPixel(200, 350))
    }
}
