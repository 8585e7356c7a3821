/*
 * Declares the device, app and advertising-id details that callers read, such as screen
 * resolution, brand, model, OS and app versions and package name, on top of Crypto.
 */
package app.domain.repository

import app.crypto.api.Crypto
import app.domain.device.Resolution
import app.info.source.DeviceInfoSource

/**
 * Поставщик информации об устройстве
 */
interface DeviceInfoProvider : Crypto {
    fun getResolution(): Resolution

    fun getDeviceKind(): String

    fun getBrand(): String

    fun getModel(): String

    fun isAdvertisingIdAvailable(): Boolean

    fun getAppVersion(): String

    fun getAdvertisingId(suspendMode: Boolean): String

    fun getCurrentTime(): String

    fun getDeviceType(): DeviceInfoSource.DeviceType

    fun getOsVersion(): String

    fun getBundle(): String

    fun getPackageName(): String
}
