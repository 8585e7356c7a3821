/*
 * Data class of app and device values such as platform, version, locale and orientation; idfa,
 * uid, deviceResolution and osVersion may be null.
 */
package app.domain.repository

import app.domain.device.DeviceInfo
import app.domain.storage.SettingsStore

data class HeaderData(
    val idfa: String?,
    val uid: String?,
    val platform: String,
    val currentTime: String,
    val gid: String,
    val appVersion: String,
    val deviceResolution: DeviceInfo.Resolution?,
    val deviceType: SettingsStore.DeviceType,
    val locale: String,
    val osVersion: String?,
    val bundleId: String,
    val orientation: String
)
