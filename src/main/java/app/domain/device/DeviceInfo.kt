/*
 * Declares read-only queries about the device and app: screen resolution and density, identity,
 * store, form factor, orientation, locale, country and current time, with small value types for
 * their results.
 */
package app.domain.device

import java.util.Locale

interface DeviceInfo {
    data class Resolution(
        val width: Int,
        val height: Int,
    )

    enum class Orientation {
        LANDSCAPE, PORTRAIT
    }

    fun getResolution(): Resolution

    fun getDeviceId(): String
    fun getStore(): Store
    fun getAppVersion(): String
    enum class Store { ANDROID, AMAZON }

    fun isTablet(): Boolean
    fun getDeviceName(): String
    fun getScreenDensity(): Double
    fun isEmulator(): Boolean
    fun getOrientation(): Orientation
    fun getCountry(): String
    fun getLocale(): Locale
    fun getCurrentTime(): String
}
