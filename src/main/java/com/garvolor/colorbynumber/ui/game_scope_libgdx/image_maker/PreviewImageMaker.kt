package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.domain.model.ImageId
import c80.parseColor
import com.garvolor.colorbynumber.domain.model.BgShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import e80.IImagePreparer
import e80.InactiveState
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import m40.ShapeDrawingUnit
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.withContext

class PreviewImageMaker @Inject constructor(
    dispatchers: IDispatchers,
    gameDataProvider: IGameDataProvider,
    private val imageRepository: IImageRepository,
    private val deviceInfoTracker: IDeviceInfoTracker,
): BaseImageMaker(dispatchers, gameDataProvider), IImagePreparer {

    override suspend fun getImage(imageId: Long): InactiveState? {
        // Null when the repository has no image or the image has no completedPath.
        return imageRepository.getImage(ImageId(imageId))?.completedPath?.let {
            InactiveState(imagePath = it)
        }
    }

    override suspend fun prepareImage(gameData: GameData, onCompleted: suspend (ByteArray?) -> Unit) {
        // Render size is at least 512 px and otherwise follows the device width. A 1080-wide
        // screen gives 1080, and a 480-wide one gives 512.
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

    override fun getShapeColor(shapeDrawingUnit: ShapeDrawingUnit): ColorValue {
        return ColorValue(parseColor(shapeDrawingUnit.color))
    }

    /**
     * Background color passes through unparsed and may be null, unlike shape colors, which are
     * parsed from a string.
     */
    override fun getBgShapeColorForPreparing(shapeDrawingUnit: BgShapeDrawingUnit): ColorValue? {
        return shapeDrawingUnit.color
    }

    companion object
}
