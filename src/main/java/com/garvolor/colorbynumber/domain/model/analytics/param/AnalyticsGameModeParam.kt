/*
 * Game modes as reported to analytics, each paired with its literal string value.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsGameModeParam(val value: String) {
    Regular("Regular"),
    Calendar("Calendar")
}
