package com.garvolor.colorbynumber.domain.model

import android.graphics.Path
import app.svg.parse.SvgParser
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
import contentserver.ContentServer
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A gallery picture from the content server becomes game data: its SVG shapes become paths and
 * touch zones in [PathStorage], its fills the palette; tapping each shape with its colour through
 * [ImageClickProcessor] completes the picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicturePipelineTest {

    @Test
    fun pictureFromTheServerIsColouredToCompletion() = runBlocking {
        val parsed = ContentServer.start(0).use { server ->
            URL(server.cdnUrl() + "images/1001/asset.svg").openStream().use { SvgParser().parse(1001L, it) }
        }
        assertEquals(4, parsed.shapes.size)

        val storage = PathStorage()
        val palette = ColorPalette()
        val colors = CurrentColorContainer().init(parsed.shapes.size)
        val shapes = parsed.shapes.map { svgShape ->
            val value = ColorValue(svgShape.color)
            val color = palette.allColors().firstOrNull { it.value == value }
                ?: Color(ColorIndex(palette.allColors().size), value).also { palette.add(it) }
            val pathId = storage.genPathFromPathData(svgShape.path)
            colors.setColor(ShapeId(svgShape.id), ColorValue(0xFFCCCCCC.toInt()))
            IPaintShapeDrawingUnit.Shape(
                ShapeId(svgShape.id), IPaintShapeDrawingUnit.PathInfo.SingleShape(pathId, storage.computeBounds(pathId)),
                color.index, value, value, FloatArray(3), FloatArray(3),
            )
        }
        // Topmost shape first, so a tap finds the shape drawn over the background.
        storage.prepareTouchZones(shapes.reversed().map { IShapesContainer.Shape(it.shapeId, it.pathInfo.pathId) })
        val image = ShapeDrawingImage(
            parsed.id, Size(parsed.width, parsed.height), false, shapes.toSortedSet(compareBy { it.shapeId }),
            colors, emptyList(), emptyList(), null, palette,
        )
        val gameData = GameData(image, storage, 0f)
        assertEquals(4, palette.allColors().size)
        assertEquals(RectF(20f, 20f, 90f, 90f), shapes[1].pathInfo.shapeBounds)

        val provider = object : IGameDataProvider {
            override val gameDataGl: GameDataGl get() = GameDataGl(gameData, ObjectsPool())
            override val gameData: GameData = gameData
            override val isGameDataInitialized: Boolean = true
            override fun getPathByPathId(pathId: ShapeId): Path? = null
            override fun updateSelectedShapeBackground(background: HighlightedShapesBackground) = Unit
            override suspend fun clear() = Unit
            override fun withGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
            override fun updateGameData(callback: (GameData) -> Unit) = synchronized(this) { callback(gameData) }
        }
        val processor = ImageClickProcessor(ObjectsPool(), provider, NearestCandidateFinder(), AudioProvider())
        var hits = 0
        var misses = 0
        fun tap(x: Float, y: Float, shape: Int) = processor.onClick(
            TouchInfo(x, y), PaletteActionColorSelected(shapes[shape].colorIndexInPalette),
            { _, _, _, _, _ -> hits++ }, { misses++ }, { },
        )
        fun filled() = image.paintShapesToPaint.count { ShapeFillChecker.isFilled(gameData, it) }

        tap(55f, 55f, 3)    // the red square tapped with green: a miss
        assertEquals(0, filled())
        tap(55f, 55f, 1)
        tap(145f, 40f, 2)
        tap(100f, 145f, 3)
        tap(5f, 5f, 0)
        assertEquals(listOf(4, 1), listOf(hits, misses))
        assertEquals(4, filled())
    }
}
