/*
 * Maps the platform DeviceOrientation onto the analytics orientation enum, with each case mapping
 * directly.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.common.platform.DeviceOrientation

fun DeviceOrientation.toAnalytics(): AnalyticsOrientationParam = when (this) {
    DeviceOrientation.Landscape -> AnalyticsOrientationParam.Landscape
    DeviceOrientation.Portrait -> AnalyticsOrientationParam.Portrait
}
