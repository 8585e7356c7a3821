/*
 * Checks ImageClickProcessor on a three-shape picture in three ways: direct colouring by shape id,
 * taps located through touch zones, and an extra touch zone that reaches a nearby shape. The
 * processor reads and changes one GameData through the provider object. filledCount asks
 * ShapeFillChecker how many shapes are properly coloured, so each assertion sees the effect of the
 * calls before it. The callbacks record hits, misses, a missing colour and whether a colour was
 * completed.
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
import com.garvolor.colorbynumber.ui.game_scope_libgdx.ShapeFillChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The colouring rule of the scene: a tap or a shape fill paints a shape only with its own palette
 * colour, each painted shape counts towards progress once, and painting the last shape of a
 * colour reports that colour as completed.
 */
@RunWith(RobolectricTestRunner::class)
class ImageClickProcessorTest {

    /**
     * Red is palette index 0 and blue index 1; the processor colours a shape only with the shape's
     * own index.
     */
    private val red = Color(ColorIndex(0), ColorValue(0xFFFF0000.toInt()))
    private val blue = Color(ColorIndex(1), ColorValue(0xFF0000FF.toInt()))

    /** Shapes 1 and 2 are red, shape 3 is blue; each is a 10x10 square side by side. */
    private var gameData: GameData = makeGameData(extraTouchZoneMm = 0f)

    /**
     * Builds the same picture each time with a chosen extra touch zone in millimetres; the third
     * test rebuilds it with 2 mm.
     */
    private fun makeGameData(extraTouchZoneMm: Float): GameData = run {
        val palette = ColorPalette().apply { add(red); add(blue) }
        val colors = CurrentColorContainer().init(3)
        // Each shape starts with the same current colour, which is neither palette colour. Shape n
        // spans x from (n - 1) * 10 to n * 10, so shape 3 covers 20 to 30.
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
        // The touch regions equal the shape bounds; at y = 5, x = 5, 15 and 25 fall in shapes 1, 2
        // and 3.
        GameData(image, ZonesContainer((1..3).map { ShapeId(it) to Region(Rect((it - 1) * 10, 0, it * 10, 10)) }), extraTouchZoneMm)
    }

    private val provider = object : IGameDataProvider {
        override val gameDataGl: GameDataGl get() = GameDataGl(gameData, ObjectsPool())
        // Reads the var on every call, so when a test assigns a new gameData the processor sees it
        // at once.
        override val gameData: GameData get() = this@ImageClickProcessorTest.gameData
        override val isGameDataInitialized: Boolean = true
        override fun getPathByPathId(pathId: ShapeId): Path? = null
        override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
        override suspend fun clear() = Unit
        // Both paths run the callback on that one GameData under a lock on the provider.
        override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
        override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
    }

    private val processor = ImageClickProcessor(ObjectsPool(), provider, NearestCandidateFinder(), AudioProvider())

    /**
     * Counts the shapes to paint that ShapeFillChecker reports filled, reading the current
     * gameData on each call.
     */
    private fun filledCount() = gameData.shapeDrawingImage.paintShapesToPaint.count { ShapeFillChecker.isFilled(gameData, it) }

    @Test
    fun rightColourFillsAndCountsProgressWrongColourDoesNot() {
        val completed = mutableListOf<Boolean>()
        val selectRed = PaletteActionColorSelected(red.index)

        // Blue shape 3 with red selected and red shape 1 with the eraser are both refused: each
        // returns false, fills nothing and never calls the callback.
        assertFalse(processor.colorShapeIfMatchingPalette(ShapeId(3), selectRed) { _, _, _, done, _ -> completed += done })
        assertFalse(processor.colorShapeIfMatchingPalette(ShapeId(1), PaletteActionEraser) { _, _, _, done, _ -> completed += done })
        assertEquals(0, filledCount())

        // Shape 1 is coloured; red still has shape 2 left, so the callback reports done as false.
        assertTrue(processor.colorShapeIfMatchingPalette(ShapeId(1), selectRed) { _, _, _, done, _ -> completed += done })
        assertEquals(1, filledCount())
        // A filled shape is not painted or counted twice.
        assertFalse(processor.colorShapeIfMatchingPalette(ShapeId(1), selectRed) { _, _, _, done, _ -> completed += done })
        assertEquals(1, filledCount())

        // Shape 2 is red's last shape, so done is true.
        assertTrue(processor.colorShapeIfMatchingPalette(ShapeId(2), selectRed) { _, _, _, done, _ -> completed += done })
        // There are only two entries, because the refused and repeated calls never reached the
        // callback.
        assertEquals(listOf(false, true), completed)
        // The coloured shape now holds its palette value as its current colour.
        assertEquals(red.value, gameData.shapeDrawingImage.paintShapesCurrentColors.getColor(ShapeId(2)))
    }

    @Test
    fun tapPaintsTheShapeUnderTheFingerUntilThePictureIsComplete() {
        var hits = 0
        var misses = 0
        var notSelected = 0
        // A null colour passes a null action, which the processor reports through the third
        // callback as no colour selected.
        fun tap(x: Float, color: Color?) = processor.onClick(
            TouchInfo(x, 5f),
            color?.let { PaletteActionColorSelected(it.index) },
            { _, _, _, _, _ -> hits++ },
            { misses++ },
            { notSelected++ },
        )

        tap(25f, red)   // blue shape, red colour: a miss
        tap(5f, null)   // no colour selected
        tap(5f, red)
        tap(15f, red)
        tap(25f, blue)
        // The hits are shapes 1 and 2 with red and shape 3 with blue; the red tap on blue shape 3
        // is the single miss.
        assertEquals(3, hits)
        assertEquals(1, misses)
        assertEquals(1, notSelected)
        // Every shape is now properly coloured: the picture is complete.
        assertEquals(gameData.shapeDrawingImage.paintShapesToPaint.size, filledCount())
    }

    @Test
    fun extraTouchZoneReachesANearbyShapeOfTheSelectedColour() {
        // gameData is swapped before any processor call, and the provider's getter hands the new
        // one to the processor.
        gameData = makeGameData(extraTouchZoneMm = 2f)
        val selectBlue = PaletteActionColorSelected(blue.index)
        // x = 19 lies in red shape 2; blue shape 3 starts 1 px away, inside the 2 mm * 2 px/mm radius.
        val touch = TouchInfo(19f, 5f, picturePixelsPerMm = 2f)

        // exactPixelHitOnly leaves the extra zone out, so only red shape 2 is tried; it does not
        // match blue, so nothing is coloured.
        assertFalse(processor.tryColorMatchingShapeAt(touch, selectBlue, { _, _, _, _, _ -> }, exactPixelHitOnly = true))
        assertEquals(0, filledCount())
        // Without exactPixelHitOnly the same touch reaches blue shape 3 through the extra zone and
        // colours it.
        assertTrue(processor.tryColorMatchingShapeAt(touch, selectBlue, { _, _, _, _, _ -> }))
        assertTrue(ShapeFillChecker.isFilled(gameData, ImageClickProcessor.findShapeById(gameData, ShapeId(3))))
    }

    /** Touch zones only; the scene's path work is not part of this rule. */
    private class ZonesContainer(override val touchZones: List<Pair<ShapeId, Region>>) : IShapesContainer {
        /**
         * Only touchZones is used here; the path methods throw, so an unexpected call fails the
         * test.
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
