/*
 * Converts the domain game mode to its analytics value; Unknown yields null, so callers must
 * handle a missing mode.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.GameMode

fun GameMode.toAnalytics(): AnalyticsGameModeParam? = when (this) {
    GameMode.Unknown -> null
    GameMode.Regular -> AnalyticsGameModeParam.Regular
    GameMode.Calendar -> AnalyticsGameModeParam.Calendar
}
