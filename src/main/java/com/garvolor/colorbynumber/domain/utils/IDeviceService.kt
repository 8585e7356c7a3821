package com.garvolor.colorbynumber.domain.utils

import com.garvolor.common.platform.DeviceOrientation
import com.garvolor.common.platform.DeviceResolution
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The device and the installed app as the domain sees them: screen, versions, ids, notification
 * state and the device language as it changes.
 */
interface IDeviceService {
    val deviceResolution: DeviceResolution
    val appVersion: String
    val appVersionCode: Long
    val bundleId: String
    val orientation: DeviceOrientation
    val osVersion: String
    val platform: String
    val releaseBundleId: String
    val isNotificationEnabled: Boolean
    val isTablet: Boolean
    val deviceLanguageFlow: MutableSharedFlow<String>
    fun onConfigurationChanged()
}
