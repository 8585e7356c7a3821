/*
 * Computes the largest square centred on the screen, with its side equal to the shorter dimension,
 * from the device resolution and orientation.
 */
package com.garvolor.colorbynumber.utils

import android.graphics.Rect
import com.garvolor.common.platform.DeviceOrientation
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import javax.inject.Inject

class RectManager @Inject constructor(deviceService : IDeviceService) {

    private val mDeviceService = deviceService

    fun calculateImageRect(): Rect {
        val r = mDeviceService.deviceResolution

        if (mDeviceService.orientation == DeviceOrientation.Portrait) {
            // Example: a 1080×1920 portrait screen gives partSize 420 and Rect(0, 420, 1080,
            // 1500), a 1080-pixel square. An odd difference leaves the square one pixel taller.
            val partSize = (r.height - r.width) / 2
            return Rect(0, partSize, r.width, r.height - partSize)
        }

        val partSize = (r.width - r.height) / 2
        return Rect(partSize, 0, r.width - partSize, r.height)
    }
}
