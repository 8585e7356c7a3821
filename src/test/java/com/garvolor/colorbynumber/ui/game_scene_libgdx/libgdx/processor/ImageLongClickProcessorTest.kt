/*
 * Checks ImageLongClickProcessor on a three-shape picture. A long press either returns true and
 * reports the pressed shape's colour index, or returns false and counts a miss. One
 * NearestCandidateFinder and one provider serve both the long-click and the click processor, so a
 * shape coloured by a tap is seen as coloured by the next long press. Having no selected colour is
 * sent as PaletteActionEraser.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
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
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.AudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionColorSelected
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The scene's long press: on an uncoloured shape of another colour it picks that shape's palette
 * colour; on a shape of the selected colour, on a coloured shape or off the shapes it is a miss.
 */
@RunWith(RobolectricTestRunner::class)
class ImageLongClickProcessorTest {

    /**
     * Red is palette index 0 and blue index 1; picked records these indices.
     */
    private val red = Color(ColorIndex(0), ColorValue(0xFFFF0000.toInt()))
    private val blue = Color(ColorIndex(1), ColorValue(0xFF0000FF.toInt()))

    /** Shapes 1 and 2 are red, shape 3 is blue; each is a 10x10 square side by side. */
    private val gameData: GameData = run {
        val palette = ColorPalette().apply { add(red); add(blue) }
        val colors = CurrentColorContainer().init(3)
        // Every shape starts uncoloured with the same current colour. Shape n spans x from (n - 1)
        // * 10 to n * 10, so the picture ends at x = 30.
        val shapes = listOf(1 to red, 2 to red, 3 to blue).map { (id, color) ->
            colors.setColor(ShapeId(id), ColorValue(0xFFCCCCCC.toInt()))
            IPaintShapeDrawingUnit.Shape(
                ShapeId(id),
                IPaintShapeDrawingUnit.PathInfo.SingleShape(PathId(id), RectF((id - 1) * 10f, 0f, id * 10f, 10f)),
                color.index, color.value, color.value, FloatArray(3), FloatArray(3),
            )
        }
        val image = ShapeDrawingImage(
            1L, Size(30, 10), false, shapes.toSortedSet(compareBy { it.shapeId }), colors,
            emptyList(), emptyList(), null, palette,
        )
        // The touch regions equal the bounds and there is no extra zone, so at y = 5, x = 45 hits
        // no shape.
        GameData(image, ZonesContainer((1..3).map { ShapeId(it) to Region(Rect((it - 1) * 10, 0, it * 10, 10)) }), 0f)
    }

    private val provider = object : IGameDataProvider {
        override val gameDataGl: GameDataGl get() = GameDataGl(gameData, ObjectsPool())
        // Both processors read this one GameData, so changes made through click are visible to
        // longClick.
        override val gameData: GameData get() = this@ImageLongClickProcessorTest.gameData
        override val isGameDataInitialized: Boolean = true
        override fun getPathByPathId(pathId: ShapeId): Path? = null
        override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
        override suspend fun clear() = Unit
        // The callbacks run on that GameData under a lock on the provider.
        override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
        override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
    }

    private val finder = NearestCandidateFinder()
    private val longClick = ImageLongClickProcessor(ObjectsPool(), provider, finder)
    private val click = ImageClickProcessor(ObjectsPool(), provider, finder, AudioProvider())

    /**
     * Colour indices reported by successful long presses, in press order; misses counts the
     * refused presses.
     */
    private val picked = mutableListOf<ColorIndex>()
    private var misses = 0

    /**
     * Returns what onLongClick returns. A null colour becomes the eraser, the picked index is the
     * second argument of the first callback, and the last callback does nothing here.
     */
    private fun longPress(x: Float, selected: Color?): Boolean = longClick.onLongClick(
        TouchInfo(x, 5f),
        selected?.let { PaletteActionColorSelected(it.index) } ?: PaletteActionEraser,
        { _, colorIndex -> picked += colorIndex },
        { misses++ },
        { },
    )

    @Test
    fun longPressPicksTheColourOfAnUncolouredShapeOfAnotherColour() {
        assertTrue(longPress(25f, red))     // blue shape while red is selected
        assertTrue(longPress(5f, null))     // red shape with the eraser
        // The picks come in press order: blue from shape 3, then red from shape 1.
        assertEquals(listOf(blue.index, red.index), picked)

        assertFalse(longPress(5f, red))     // the selected colour's own shape
        assertFalse(longPress(45f, red))    // off the picture's shapes
        // Each of the two false presses counted exactly one miss.
        assertEquals(2, misses)
    }

    @Test
    fun longPressOnAColouredShapeIsAMiss() {
        // A blue tap colours shape 3 first, through the shared GameData.
        click.onClick(TouchInfo(25f, 5f), PaletteActionColorSelected(blue.index), { _, _, _, _, _ -> }, {}, {})

        // Shape 3 is now coloured, so a long press there picks nothing, even though its colour
        // differs from the selected red.
        assertFalse(longPress(25f, red))
        assertEquals(emptyList<ColorIndex>(), picked)
        assertEquals(1, misses)
    }

    /** Touch zones only; the scene's path work is not part of this rule. */
    private class ZonesContainer(override val touchZones: List<Pair<ShapeId, Region>>) : IShapesContainer {
        /**
         * Only touchZones is read here; the path methods throw, so any call to them fails the
         * test, and getBitmapData returns no data.
         */
        override fun clear() = Unit
        override fun genPathFromPathData(pathData: String) = throw UnsupportedOperationException()
        override fun getPath(pathId: PathId): android.graphics.Path? = throw UnsupportedOperationException()
        override fun computeBounds(pathId: PathId) = throw UnsupportedOperationException()
        override suspend fun prepareTouchZones(shapes: List<IShapesContainer.Shape>) = Unit
        override fun getBezierPoints(pathId: PathId, bezierPointsDensity: Float) = throw UnsupportedOperationException()
        override suspend fun getBitmapData(
            imageNumbersInfo: com.garvolor.colorbynumber.domain.model.ImageNumbersInfo,
            shapeMapScale: Float,
        ): IShapesContainer.BitmapData? = null
    }
}
