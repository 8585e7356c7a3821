/*
 * Reads the banner and palette dimens once, when the object is built, then reads the device config
 * fresh on every call, so only screen size changes show up later.
 */
package app.domain.device

import app.domain.repository.DeviceInfoProvider
import app.domain.repository.ResourceProvider

class ViewportHeightCalculator(
    private val deviceRepository: DeviceInfoProvider,
    private val resourceRepository: ResourceProvider
) {
    
    private val bannerHeight = resourceRepository.getDimen(ResourceProvider.DimenKey.BANNER_HEIGHT)
    private val paletteHeight = resourceRepository.getDimen(ResourceProvider.DimenKey.PALETTE_HEIGHT)
    
    /**
     * Вычисляет доступную высоту по меньшей стороне экрана устройства
     * за вычетом высоты баннера и палитры.
     */
    fun getAvailableHeight(): Float {
        val deviceConfig = deviceRepository.getDeviceConfig()
        val height1 = deviceConfig.width - paletteHeight - bannerHeight
        val height2 = deviceConfig.height - paletteHeight - bannerHeight
        // Example: width 1080, height 1920, palette 200, banner 100 give 780 and 1620; the smaller
        // value, 780, is returned, so rotating the device does not change the result.
        return minOf(height1, height2).toFloat()
    }
}
