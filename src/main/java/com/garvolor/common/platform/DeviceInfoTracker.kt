package com.garvolor.common.platform

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import javax.inject.Inject

/**
 * The device's facts from Android: the display's metrics, the current configuration and Build.
 */
class DeviceInfoTracker @Inject constructor(
    private val application: Application,
) : IDeviceInfoTracker {

    override fun getResolution(): DeviceResolution {
        val metrics = application.resources.displayMetrics
        return DeviceResolution(width = metrics.widthPixels, height = metrics.heightPixels)
    }

    override fun getOrientation(): DeviceOrientation =
        if (application.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DeviceOrientation.Landscape
        } else {
            DeviceOrientation.Portrait
        }

    override fun getOsVersion(): String = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()

    override fun getPlatform(): String = PLATFORM

    /** Android's own tablet line: the smallest screen side is 600dp or more. */
    override fun isTablet(): Boolean =
        application.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    private companion object {
        const val PLATFORM = "android"
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
