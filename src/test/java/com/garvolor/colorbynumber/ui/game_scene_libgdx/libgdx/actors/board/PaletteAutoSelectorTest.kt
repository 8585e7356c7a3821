/*
 * Drives a PaletteAutoSelector through real taps on a three-shape picture and checks which palette
 * action it holds after each one. An ImageClickProcessor reads and changes the one GameData
 * through the provider object. Its success callback calls updateNextColorIfPossible, so the
 * palette advances right after each colouring. Every selector event lands in a list, and the tests
 * read its GameDataUpdateEvent entries to see what reached the screen. In the auto-select tests,
 * init must run before any tap, since it picks the starting colour and sends the first update.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameDataUpdateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UiEvent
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
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageClickProcessor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NearestCandidateFinder
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The palette's auto-select as taps colour the picture: it starts on the first colour with
 * shapes left, keeps a colour while it has shapes left, moves on to the next one when its last
 * shape is filled, and falls back to the eraser when the picture is done; every change reaches
 * the screen as a [GameDataUpdateEvent].
 */
@RunWith(RobolectricTestRunner::class)
class PaletteAutoSelectorTest {

    /**
     * Red is added to the palette first with index 0, and blue second with index 1; the tests
     * expect red as the starting choice.
     */
    private val red = Color(ColorIndex(0), ColorValue(0xFFFF0000.toInt()))
    private val blue = Color(ColorIndex(1), ColorValue(0xFF0000FF.toInt()))

    /** Shapes 1 and 2 are red, shape 3 is blue; each is a 10x10 square side by side. */
    private val gameData: GameData = run {
        val palette = ColorPalette().apply { add(red); add(blue) }
        val colors = CurrentColorContainer().init(3)
        // Each shape gets the same starting current colour, which is neither palette colour, so
        // the tests expect no shape to count as coloured before the first tap. Shape n spans x
        // from (n - 1) * 10 to n * 10, so shape 2 covers 10 to 20.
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
        // The touch regions equal the shape bounds, so at y = 5, x = 5 hits shape 1, x = 15 hits
        // shape 2 and x = 25 hits shape 3. The 0f adds no extra touch zone around them.
        GameData(image, ZonesContainer((1..3).map { ShapeId(it) to Region(Rect((it - 1) * 10, 0, it * 10, 10)) }), 0f)
    }

    private val provider = object : IGameDataProvider {
        // Each read wraps the current GameData in a new GameDataGl with its own ObjectsPool.
        override val gameDataGl: GameDataGl get() = GameDataGl(gameData, ObjectsPool())
        override val gameData: GameData get() = this@PaletteAutoSelectorTest.gameData
        override val isGameDataInitialized: Boolean = true
        override fun getPathByPathId(pathId: ShapeId): Path? = null
        override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
        override suspend fun clear() = Unit
        // Both access paths run the callback on the same GameData under a lock on the provider, so
        // a colouring made through updateGameData is what the selector reads next.
        override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
        override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
    }

    private val events = mutableListOf<UiEvent>()
    /**
     * Events are kept in send order, and the first test relies on that order when it maps
     * isColorSelected.
     */
    private val selector = PaletteAutoSelector(provider, object : IUiEventsProducer {
        override fun sendEvent(gameEvent: UiEvent) {
            events += gameEvent
        }
    })
    /**
     * The processor shares the selector's provider, so its colouring changes the GameData the
     * selector inspects.
     */
    private val processor = ImageClickProcessor(ObjectsPool(), provider, NearestCandidateFinder(), AudioProvider())

    /**
     * Null when the action is not a colour choice, for example PaletteActionNone or
     * PaletteActionEraser.
     */
    private fun selectedColor(): ColorIndex? = (selector.action as? PaletteColorAction)?.selectedPaletteColorNumber

    /** A tap at [x] with the selector's colour; a coloured shape advances the palette as the board does. */
    private fun tap(x: Float) = processor.onClick(
        TouchInfo(x, 5f),
        selector.action,
        { _, _, _, _, _ -> selector.updateNextColorIfPossible() },
        {},
        {},
    )

    @Test
    fun autoSelectFollowsTheColoursLeftUntilThePictureIsDone() {
        // With autoSelect on, init replaces PaletteActionNone with the first colour that still has
        // shapes, red here.
        selector.init(PaletteActionNone, autoSelect = true)
        assertEquals(red.index, selectedColor())

        tap(5f)
        assertEquals(red.index, selectedColor())   // red still has shape 2
        tap(25f)                                   // blue shape with red: nothing
        assertEquals(red.index, selectedColor())
        // Shape 2 is red's last shape, so updateNextColorIfPossible moves on to blue, the next
        // colour with shapes left.
        tap(15f)
        assertEquals(blue.index, selectedColor())  // red is done
        // Blue's only shape is filled and no colour has shapes left, so the selector falls back to
        // the eraser.
        tap(25f)
        assertEquals(PaletteActionEraser, selector.action)

        val updates = events.filterIsInstance<GameDataUpdateEvent>()
        // Four updates are expected: one from init and one for each of the three colourings. The
        // miss at x = 25 with red sends none, and only the last update, with the eraser, has no
        // colour selected.
        assertEquals(listOf(true, true, true, false), updates.map { it.isColorSelected })
        // The final update carries a GameData whose picture is complete.
        assertTrue(updates.last().gameData.isCompleted)
    }

    @Test
    fun autoSelectAtStartShowsTheChosenColourOnScreen() {
        selector.init(PaletteActionNone, autoSelect = true)

        // The first event after init must already name red, so the screen shows the choice before
        // any tap.
        val first = events.filterIsInstance<GameDataUpdateEvent>().first().gameData.selectedPaletteAction
        assertEquals(red.index, (first as? PaletteColorAction)?.selectedPaletteColorNumber)
    }

    @Test
    fun withoutAutoSelectAColouredShapeLeavesTheEraser() {
        // Without init(autoSelect = true) the selector does not follow the remaining colours:
        // after shape 1 is coloured it switches to the eraser, although red still has shape 2
        // left.
        selector.onColorSelected(red.index)
        tap(5f)
        assertEquals(PaletteActionEraser, selector.action)
    }

    /** Touch zones only; the scene's path work is not part of this rule. */
    private class ZonesContainer(override val touchZones: List<Pair<ShapeId, Region>>) : IShapesContainer {
        /**
         * Only touchZones is read here. The path methods throw UnsupportedOperationException, so
         * any call into them fails the test, and prepareTouchZones does nothing because the zones
         * come from the constructor.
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
