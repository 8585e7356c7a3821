package com.garvolor.common.platform

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What the app knows of the device and its own install: screen resolution, app version and
 * bundle ids, OS, whether notifications are on, tablet or phone, and the device language as it
 * changes (implemented by com.garvolor.colorbynumber.data.device.DeviceService). The orientation
 * joins when DeviceOrientation has a home.
 */
interface IDeviceService {
    val deviceResolution: DeviceResolution
    val appVersion: String
    val appVersionCode: Long
    val bundleId: String
    val osVersion: String
    val platform: String
    val releaseBundleId: String
    val isNotificationEnabled: Boolean
    val isTablet: Boolean
    val deviceLanguageFlow: MutableSharedFlow<String>

    fun onConfigurationChanged()
}
