/*
 * Sizes the game scene from the device resolution: getAvailableSpace takes the smaller side left
 * after subtracting palette and banner heights, and the other two methods scale that value into
 * number spacing and a minimum image scale.
 */
package com.garvolor.colorbynumber.domain.utils

import app.info.model.DeviceType
import com.garvolor.colorbynumber.domain.data.DimenKey
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import javax.inject.Inject
import kotlin.math.min

class GameLayoutCalculator @Inject constructor(
        private val deviceRepository: IDeviceRepository,
        resourceRepository: IResourceRepository
) {
    /**
     * Both heights are read once, when the calculator is built.
     */
    private val bannerHeight: Int = resourceRepository.getDimenByKey(DimenKey.BANNER_HEIGHT)
    private val paletteHeight: Int = resourceRepository.getDimenByKey(DimenKey.GAME_SCENE_PALETTE_BACKGROUND_HEIGHT)

    fun getAvailableSpace(): Float {
        val resolution = deviceRepository.deviceResolution
        // E.g. 1080x1920 with palette 200 and banner 100 gives min(780, 1620) = 780, the same in
        // either orientation.
        return min(
                resolution.width - paletteHeight - bannerHeight,
                resolution.height - paletteHeight - bannerHeight
        ).toFloat()
    }

    /**
     * Determine how big must be distance between two numbers to conform display size.
     */
    fun getMinimumDistanceBetweenNumbers(): Float {
        // With 780 available this gives 390 on tablets and 585 otherwise.
        return getAvailableSpace() * if (deviceRepository.deviceType == DeviceType.TABLET) 0.5f else 0.75f
    }

    /**
     * Calc minimum image scale for both orientation
     */
    fun getMinimumImageScale(imageWidth: Int, imageHeigth: Int): Float {
        // E.g. 780 available over a 390x600 image gives a scale of 2.0.
        return getAvailableSpace() / min(imageWidth, imageHeigth)
    }
}
