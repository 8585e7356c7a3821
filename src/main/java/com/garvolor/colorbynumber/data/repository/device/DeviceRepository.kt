/*
 * Supplies device and app facts to the domain layer, mostly by forwarding to IDeviceService. A
 * settings flag for forced current time changes two results: getBundleId appends ".test" and
 * getCurrentTime formats a stored time instead of reading the clock. deviceUid and deviceGid first
 * check an atomic cache and otherwise read the id from shared preferences. Orientation is mapped
 * to a "portrait" or "landscape" string.
 */
package com.garvolor.colorbynumber.data.repository.device

import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import com.garvolor.common.platform.DeviceResolution
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import app.info.model.DeviceType
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class DeviceRepository @Inject constructor(
    private val sharedPrefsAppService: ISharedPrefsAppService,
    private val deviceService: IDeviceService,
    private val settingsLocalDataSource: ISettingsLocalDataSource,
    private val dateTimeProvider: IDateTimeProvider,
) : IDeviceRepository {

    override val appVersion: String get() = deviceService.appVersion

    override val appVersionCode: Long get() = deviceService.appVersionCode

    override suspend fun getBundleId(): String {
        // Comparing with true treats a null flag as off, so an unset setting yields the plain
        // bundle id.
        val forceCurrantTime = settingsLocalDataSource.isForceCurrentTime() == true
        return if (forceCurrantTime) {
            // For example, bundle id "a.b" becomes "a.b.test".
            deviceService.bundleId + ".test"
        } else {
            deviceService.bundleId
        }
    }

    override suspend fun getCurrentTime(): String {
        val customCurrentTime = settingsLocalDataSource.getForcedCurrentTime()
        val forceCurrantTime = settingsLocalDataSource.isForceCurrentTime() == true
        // Both conditions are needed. A stored time with the flag off, or the flag on with no
        // stored time, falls back to the current clock string.
        return if (forceCurrantTime && customCurrentTime != null) {
            dateTimeProvider.convertToDateTimeString(customCurrentTime)
        } else {
            dateTimeProvider.currentTimeFullString()
        }
    }

    private val deviceUidCache: AtomicReference<String?> = AtomicReference()
    override val deviceUid: String?
        get() {
            // Locking on the cache object serialises reads of this id. deviceGid locks its own
            // cache, so the two getters do not block each other.
            synchronized(deviceUidCache) {
                val uid = deviceUidCache.get()
                if (uid != null) {
                    return uid
                }

                // On a cache miss the id comes from preferences with a null default, so a missing
                // key yields null.
                return sharedPrefsAppService.getString(
                    key = GameScenePrefKey.UUID,
                    defaultValue = null,
                )
            }
        }

    private val deviceGidCache: AtomicReference<String?> = AtomicReference()
    override val deviceGid: String?
        get() {
            synchronized(deviceGidCache) {
                val uid = deviceGidCache.get()
                if (uid != null) {
                    return uid
                }
                val gid = sharedPrefsAppService.getString(
                    key = GameScenePrefKey.GID,
                    defaultValue = null,
                )

                return gid
            }
        }

    /**
     * With phoneAsPortrait true, phones always report "portrait" whatever the service orientation.
     * Tablets, and every device when the flag is false, fall through to the ordinal mapping.
     */
    override fun getDeviceOrientation(phoneAsPortrait: Boolean): String {
        if (phoneAsPortrait) {
            if (deviceType == DeviceType.PHONE) {
                return "portrait"
            }
        }
        // Orientation entries: the first is landscape, the second is portrait
        val orientation = deviceService.orientation.ordinal
        // The mapping depends on ordinals, so reordering the orientation entries would swap the
        // results. Any ordinal other than 0 or 1 throws NoWhenBranchMatchedException.
        return when (orientation) {
            1 -> "portrait"
            0 -> "landscape"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override val deviceResolution: DeviceResolution
        get() = deviceService.deviceResolution

    override val deviceType: DeviceType
        get() {
            // The type is recomputed from isTablet on every read, so it always follows the
            // service's current answer.
            val isTablet = deviceService.isTablet
            return if (isTablet) DeviceType.TABLET else DeviceType.PHONE
        }

    override val osVersion: String
        get() {
            return deviceService.osVersion
        }

    override val platform: String
        get() {
            return deviceService.platform
        }

    override val releaseBundleId: String
        get() {
            // Unlike getBundleId, this never adds the ".test" suffix, whatever the settings say.
            return deviceService.bundleId
        }

    override val isTablet: Boolean
        get() = deviceService.isTablet

    companion object
}
