package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import app.svg.parse.SvgParser
import com.garvolor.cdn.api.CdnClient
import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorPalette
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Colors
import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.DoublePaintImage
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.ImageColoringStep
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PathStorage
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.ShapeEntity
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.ShapePath
import com.garvolor.colorbynumber.domain.model.ShapeType
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.common.coroutines.IDispatchers
import java.io.File
import java.net.URL
import java.util.Random
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.min
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataProducer as IGameDataSender

/**
 * The game start's picture loader: reads the picture's record (set up by the start popup before
 * loading), downloads and parses its SVG from the content CDN, and builds the [GameData] (paths and
 * touch zones in a [PathStorage], palette in order of first use, uncoloured shapes in gray) that it
 * hands to the game scope through the [IGameDataSender] hand-off.
 */
class GameDataProducer @Inject constructor(
    private val dispatchers: IDispatchers,
    private val imageRepository: IImageRepository,
    private val gameDataSender: IGameDataSender,
    private val cdnClient: Provider<CdnClient>? = null,
) : IGameDataProducer {

    private val svgParser = SvgParser()

    override suspend fun loadImage(imageArg: IImageArg): SavedImage {
        val item = imageArg.imageItem
        val record = imageRepository.getImage(item.imageId) ?: error("picture ${item.imageId.value} has no saved record")
        val parsed = withContext(dispatchers.io) {
            val path = item.remoteAssetPath?.value
            // A picture whose svg is in its files (one shipped with the app) is played from there.
            val localSvg = record.difficultySvgMap.values.firstOrNull()?.filePath?.stringPath
            // The store's paths are relative to the CDN hosts: those are fetched through the CDN client.
            val stream = if (localSvg != null) {
                File(localSvg).inputStream()
            } else if (cdnClient != null && path != null && !path.contains("://")) {
                cdnClient.get().requestStream(path).byteStream()
            } else {
                URL(path).openStream()
            }
            stream.use { svgParser.parse(item.imageId.value, it) }
        }
        return record.copy(
            isValid = parsed.isValid,
            width = parsed.width,
            height = parsed.height,
            shapesCount = parsed.shapes.size,
            shapes = parsed.shapes.map { ShapeEntity(ShapeId(it.id), ColorValue(it.color), ShapePath(it.path), ShapeType.PATH) },
        )
    }

    override suspend fun produce(savedImage: SavedImage, svgDifficulty: SvgDifficulty): GameDataState {
        val svgShapes = savedImage.shapes.orEmpty()
        // A defined seed shuffles the shapes, so the palette numbers differ from one game to the next.
        val shapes = when (val seed = savedImage.randomizeSeed) {
            is RandomizeSeed.Defined -> svgShapes.shuffled(Random(seed.value))
            RandomizeSeed.NotDefined -> svgShapes
        }
        // A picture in progress comes back with the colours of its saved steps.
        val steps = if (savedImage.inProgress) imageRepository.getColoringSteps(savedImage.id) else emptyList()
        val palette = ColorPalette()
        val colors = CurrentColorContainer().init(shapes.size)
        val storage = PathStorage()
        val drawingShapes = shapes.map { shape ->
            // Reserved colours share the one unique palette entry; every other colour gets the next
            // number on first use.
            val color = if (Colors.reservedColors.contains(shape.color)) {
                Color(Colors.uniqueColorNumber, Colors.uniqueColor)
            } else {
                palette.allColors().firstOrNull { it.value == shape.color }
                    ?: Color(ColorIndex(palette.allColors().size), shape.color).also { palette.add(it) }
            }
            colors.setColor(shape.id, steps.firstOrNull { it.shapeId == shape.id }?.color ?: grayscale(shape.color))
            val pathId = storage.genPathFromPathData(shape.shapePath.value)
            IPaintShapeDrawingUnit.Shape(
                shape.id, IPaintShapeDrawingUnit.PathInfo.SingleShape(pathId, storage.computeBounds(pathId)),
                color.index, shape.color, shape.color, FloatArray(3), FloatArray(3),
            )
        }
        // Later shapes are drawn over earlier ones, so touch zones are cut topmost first.
        storage.prepareTouchZones(
            drawingShapes.sortedByDescending { it.shapeId }.map { IShapesContainer.Shape(it.shapeId, it.pathInfo.pathId) }
        )
        val image = ShapeDrawingImage(
            savedImage.id.value, Size(savedImage.width, savedImage.height), false,
            drawingShapes.toSortedSet(compareBy { it.shapeId }), colors, emptyList(), emptyList(), null, palette,
        )
        image.setProcessImageNumbersJob(imageRepository.processImageNumbers(storage, image))
        gameDataSender.send(GameData(image, storage, 0f, imageType = savedImage.imageType))
        return GameDataState.Complete(
            ColoredShapes(drawingShapes.count { it.isProperlyColored(colors) }),
            ColoredShapes(0),
            Difficulty(maxOf(1, drawingShapes.size)),
            savedImage.difficultySvgMap.keys.sortedBy { it.sortingValue },
            svgDifficulty,
        )
    }

    override fun produceDoublePaintDrawingImage(
        pathStorage: PathStorage,
        image: DoublePaintImage,
        coloringSteps: List<ImageColoringStep>,
    ): ShapeDrawingImage {
        val palette = ColorPalette()
        image.palette.colors.forEach { palette.add(it) }
        val colors = CurrentColorContainer().init(image.shapes.size)
        val drawingShapes = image.shapes.map { shape ->
            val paletteColor = shape.paletteColor
            colors.setColor(shape.id, coloringSteps.firstOrNull { it.shapeId == shape.id }?.color ?: grayscale(paletteColor.value))
            val pathId = pathStorage.genPathFromPathData(shape.innerPath.value)
            val borderId = pathStorage.genPathFromPathData(shape.outerPath.value)
            IPaintShapeDrawingUnit.Shape(
                shape.id, IPaintShapeDrawingUnit.PathInfo.DoubleShapes(pathId, pathStorage.computeBounds(pathId), borderId),
                paletteColor.index, paletteColor.value, paletteColor.value, FloatArray(3), FloatArray(3),
            )
        }
        return ShapeDrawingImage(
            image.id.value, Size(image.width, image.height), true,
            drawingShapes.toSortedSet(compareBy { it.shapeId }), colors, emptyList(), emptyList(), null, palette,
        )
    }

    // The light gray of a not yet coloured shape, as GameDataInitializer computes it: the luma
    // mapped into 127.5..255 and written to R, G and B.
    private fun grayscale(color: ColorValue): ColorValue {
        val argb = color.value
        val gray = min(
            255.0,
            ((argb and 0xff) * 0.114 + ((argb and 0xff00) shr 8) * 0.587 + ((argb and 0xff0000) shr 16) * 0.299) * 0.5 + 0.5 * 255
        ).toInt() and 0xff
        return ColorValue(gray or (gray shl 16) or (gray shl 8))
    }
}
