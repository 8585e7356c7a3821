/*
 * Translates the domain coloring mode to its analytics value: Brush reports Circle, and any
 * Classic variant reports Tap.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.GameColoringMode

fun GameColoringMode.toAnalytics(): AnalyticsGameColoringMode = when (this) {
    GameColoringMode.Brush -> AnalyticsGameColoringMode.Circle
    is GameColoringMode.Classic -> AnalyticsGameColoringMode.Tap
}
