/*
 * Mixes plain properties with two suspend getters, for the bundle id and the current time, which
 * must be read from a coroutine. deviceUid and deviceGid are nullable. getDeviceOrientation takes
 * the phone-as-portrait flag from its caller.
 */
package com.garvolor.colorbynumber.domain.repository

import app.info.model.DeviceType
import com.garvolor.common.platform.DeviceResolution

/**
 * Facts about the device and the app build (version, ids, screen, orientation).
 */
interface IDeviceRepository {
    val appVersion: String
    val appVersionCode: Long
    suspend fun getBundleId(): String
    suspend fun getCurrentTime(): String
    val deviceUid: String?
    val deviceGid: String?
    fun getDeviceOrientation(phoneAsPortrait: Boolean): String
    val deviceResolution: DeviceResolution
    val deviceType: DeviceType
    val osVersion: String
    val platform: String
    val releaseBundleId: String
    val isTablet: Boolean
}
