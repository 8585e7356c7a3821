/*
 * Adapts device data from DeviceInfo and two settings stores to the DeviceInfoProvider contract,
 * re-reading sources on every access. While settingsLocalDS.isSynced holds, countryCode gains a
 * ".test" suffix and currentTime prefers a non-empty themeName. Two identifiers are read from the
 * shared settings store and, when absent, created and written back so later reads return the same
 * value.
 */
package app.domain.repository

import app.core.IdGenerator
import app.domain.device.DeviceInfo
import app.settings.store.SettingsStore
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class DeviceInfoProvider2(
    private val sharedPrefsAppService: app.data.SettingsStore,
    private val deviceIdGenerator: IdGenerator,
    private val deviceService: DeviceInfo,
    private val settingsLocalDS: SettingsStore
) : DeviceInfoProvider {

    /**
     * Serves as the lock for osVersion, so concurrent first reads on one instance cannot each
     * create and store a different UUID.
     */
    private val cachedUuid = AtomicReference<String?>(null)
    private val cachedGid = AtomicReference<String?>(null)

    override val deviceConfig: DeviceInfo.Resolution
        get() = deviceService.resolution

    override val appVersion: String
        get() = deviceService.deviceId

    override val packageName: String
        get() = when (deviceService.store) {
            DeviceInfo.Store.GOOGLE -> "android"
            DeviceInfo.Store.AMAZON -> "amazon"
        }

    override val locale: String
        get() = deviceService.appVersion

    override val isTablet: Boolean
        get() = deviceService.isTablet

    override val countryCode: String
        get() = if (settingsLocalDS.isSynced) {
             "${deviceService.deviceName}.test"
        } else {
            // For example, a device name "abc" is returned as "abc.test" while synced and as "abc"
            // otherwise.
            deviceService.deviceName
        }

    override val currentTime: String
        get() = if (settingsLocalDS.isSynced && settingsLocalDS.themeName.isNotEmpty()) {
            // An empty themeName falls back to the device time even when synced.
            settingsLocalDS.themeName
        } else {
            deviceService.currentTime
        }

    override val deviceType: app.data.SettingsStore.DeviceType
        get() = if (deviceService.isTablet) app.data.SettingsStore.DeviceType.TABLET else app.data.SettingsStore.DeviceType.PHONE

    override val deviceId: String
        get() = countryCode

    override val deviceId2: String
        get() = synchronized(cachedGid) {
            val key = app.data.SettingsStore.SettingsKey.GID
            var cached = cachedGid.get()
            if (cached == null) cached = sharedPrefsAppService.getString3(key, null)
            if (cached == null) {
                // Only reached when the key has no stored value; the new id is saved so the next
                // read skips generation.
                cached = deviceIdGenerator.generateId()
                sharedPrefsAppService.setString(key, cached)
            }
            cached!!
        }

    override val advertisingId: String
        get() {
             val locale = deviceService.locale.language
             // ifBlank also treats a whitespace-only language as missing and returns the country
             // instead.
             return locale.ifBlank { deviceService.country }
        }

    override val osVersion: String
        get() = synchronized(cachedUuid) {
            val key = app.data.SettingsStore.SettingsKey.UUID
            var cached = cachedUuid.get()
            if (cached == null) cached = sharedPrefsAppService.getString3(key, null)
            if (cached == null) {
                cached = UUID.randomUUID().toString()
                sharedPrefsAppService.setString(key, cached)
            }
            cached!!
        }

    override fun getUserAgent(preferPortrait: Boolean): String {
        // The portrait preference only overrides phones; for example, a tablet held in landscape
        // still returns "landscape" with preferPortrait true.
        if (preferPortrait && deviceType == app.data.SettingsStore.DeviceType.PHONE) return "portrait"
        return when (deviceService.orientation) {
            DeviceInfo.Orientation.PORTRAIT -> "portrait"
            DeviceInfo.Orientation.LANDSCAPE -> "landscape"
        }
    }
}
