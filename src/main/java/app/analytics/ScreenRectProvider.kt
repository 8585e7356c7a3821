/*
 * Computes a centred square inside the device resolution whose side is the shorter screen
 * dimension.
 */
package app.analytics

import android.graphics.Rect
import app.domain.device.DeviceInfo

class ScreenRectProvider(private val deviceService: DeviceInfo) {

    fun getSafeArea(): Rect {
        val resolution = deviceService.getResolution()

        return if (deviceService.getOrientation() == DeviceInfo.Orientation.PORTRAIT) {

            // Example: 1080×1920 in portrait gives 840, so the square spans y 420 to 1500; an odd
            // difference loses one pixel to integer division.
            val elementSide = resolution.height - resolution.width
            Rect(
                0,
                elementSide / 2,
                resolution.width,
                resolution.height - elementSide / 2
            )
        } else {
            val elementSide = resolution.width - resolution.height
            Rect(
                elementSide / 2,
                0,
                resolution.width - elementSide / 2,
                resolution.height
            )
        }

    }

}
