/*
 * Turns saved pictures into preview PNGs, and looks up which completed image a picture has.
 * readSvg opens a picture's SVG, and toGameData turns the parsed shapes into a GameData whose
 * current colours are grays. prepareImage renders that GameData with the base class's renderBitmap
 * and getScaledBitmapByteArray and hands the bytes to a callback. generateMissingPreviews runs
 * these steps in that order for each picture.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.BgShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IImagePreparer
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.InactiveState
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ShapeDrawingUnit
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import app.svg.parse.ParsedImage
import app.svg.parse.SvgParser
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColorPalette
import com.garvolor.colorbynumber.domain.model.CurrentColorContainer
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.PathStorage
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.Size
import com.garvolor.colorbynumber.domain.model.store.AssetPath
import com.garvolor.common.utils.checkAndThrowCancellation
import com.garvolor.logger.Logger
import java.io.File
import java.net.URL
import kotlin.math.min
import kotlin.math.max
import kotlinx.coroutines.withContext

class PreviewImageMaker @Inject constructor(
    dispatchers: IDispatchers,
    gameDataProvider: IGameDataProvider,
    private val imageRepository: IImageRepository,
    private val deviceInfoTracker: IDeviceInfoTracker,
): BaseImageMaker(dispatchers, gameDataProvider), IImagePreparer, IPreviewImageMaker {

    /**
     * Renders a preview for every saved picture the repository lists without one (or with one
     * marked to be renewed): the picture's SVG (its saved file of the record's difficulty, else its
     * asset on the content CDN) is drawn with each shape in the light gray of a not yet coloured
     * shape, and the PNG is stored as the picture's preview. A picture that fails is logged and
     * the rest go on.
     */
    override suspend fun generateMissingPreviews() {
        for (image in imageRepository.getImagesWithNotGeneratedPreview()) {
            try {
                // readSvg reads a file or a URL, so it runs on the io dispatcher. A picture with
                // no readable source gives null and is skipped, with no preview and no log line.
                val gameData = withContext(dispatchers.io) { readSvg(image) }?.let { toGameData(it) } ?: continue
                // A null PNG means rendering gave no bitmap, and then nothing is saved for the
                // picture.
                prepareImage(gameData) { png -> if (png != null) imageRepository.saveImagePreview(image.id, png) }
            } catch (e: Exception) {
                checkAndThrowCancellation(e)
                Logger.log("preview of ${image.id.value} not generated: $e")
            }
        }
    }

    private fun readSvg(image: SavedImage): ParsedImage? {
        // The saved file for the record's own difficulty is used when it exists on disk. A missing
        // map entry or a missing file falls through to the asset URL.
        val local = image.difficultySvgMap[image.svgDifficulty]?.filePath?.stringPath?.let { File(it) }?.takeIf { it.exists() }
        val stream = local?.inputStream()
            ?: (image.assetPath as? AssetPath.Svg)?.path?.fileUrlPath?.stringUrlPath?.let { URL(it).openStream() }
            ?: return null
        // use closes the stream even when parsing throws, and the exception then reaches the
        // loop's catch.
        return stream.use { SvgParser().parse(image.id.value, it) }
    }

    private fun toGameData(parsed: ParsedImage): GameData {
        val storage = PathStorage()
        // The container is sized to the shape count before any setColor call.
        val colors = CurrentColorContainer().init(parsed.shapes.size)
        val shapes = parsed.shapes.map { shape ->
            val pathId = storage.genPathFromPathData(shape.path)
            // The current colour is the shape's gray, while both colour values on the drawing unit
            // keep the SVG colour.
            colors.setColor(ShapeId(shape.id), grayscale(ColorValue(shape.color)))
            IPaintShapeDrawingUnit.Shape(
                ShapeId(shape.id), IPaintShapeDrawingUnit.PathInfo.SingleShape(pathId, storage.computeBounds(pathId)),
                ColorIndex(0), ColorValue(shape.color), ColorValue(shape.color), FloatArray(3), FloatArray(3),
            )
        }
        // The set is ordered by shape id. A sorted set keeps one element per comparator key, so of
        // shapes that share an id only the first is kept.
        val image = ShapeDrawingImage(
            parsed.id, Size(parsed.width, parsed.height), false, shapes.toSortedSet<IPaintShapeDrawingUnit>(compareBy { it.shapeId }),
            colors, emptyList(), emptyList(), null, ColorPalette(),
        )
        return GameData(image, storage, 0f)
    }

    // The light gray of a not yet coloured shape, as GameDataInitializer computes it.
    private fun grayscale(color: ColorValue): ColorValue {
        val argb = color.value
        // Example for red 0xFF0000: 255 × 0.299 = 76.2, halved to 38.1, plus 127.5 gives 165.6, so
        // the gray is 165 (0xA5). Results range from 127 for black to 255 for white, and the
        // input's top byte is masked off.
        val gray = min(
            255.0,
            ((argb and 0xff) * 0.114 + ((argb and 0xff00) shr 8) * 0.587 + ((argb and 0xff0000) shr 16) * 0.299) * 0.5 + 0.5 * 255
        ).toInt() and 0xff
        // The gray goes into the red, green and blue bytes, so red gives 0xA5A5A5, and the top
        // byte stays zero.
        return ColorValue(gray or (gray shl 16) or (gray shl 8))
    }

    override suspend fun getImage(imageId: Long): InactiveState? {
        // Returns null when the repository has no such picture or the picture has no completed
        // path.
        return imageRepository.getImage(ImageId(imageId))?.completedPath?.let {
            InactiveState(imagePath = it)
        }
    }

    override suspend fun prepareImage(gameData: GameData, onCompleted: suspend (ByteArray?) -> Unit) {
        // The side is the device width but at least 512, so 1080 stays 1080 and 480 becomes 512.
        val size = max(512, deviceInfoTracker.getResolution().width)
        val bitmap = withContext(dispatchers.computation) {
            renderBitmap(gameData, size)
        } ?: run {
            onCompleted(null)
            return
        }
        val scaledBitmapByteArray = getScaledBitmapByteArray(bitmap, size)

        onCompleted(scaledBitmapByteArray)
    }

    override fun shouldBypassCache(): Boolean {
        return false
    }

    /**
     * Both colour hooks return the unit's stored colour unchanged.
     */
    override fun getShapeColor(shapeDrawingUnit: ShapeDrawingUnit): ColorValue {
        return shapeDrawingUnit.color
    }

    override fun getBgShapeColorForPreparing(shapeDrawingUnit: BgShapeDrawingUnit): ColorValue? {
        return shapeDrawingUnit.color
    }

    companion object
}
