package com.garvolor.common.platform

/**
 * What the app reads about the device it runs on: screen, orientation, system and form factor.
 */
interface IDeviceInfoTracker {
    fun getResolution(): DeviceResolution
    fun getOrientation(): DeviceOrientation
    fun getOsVersion(): String
    fun getPlatform(): String
    fun isTablet(): Boolean
}
