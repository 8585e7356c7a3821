/*
 * Device orientation values for analytics; value holds the exact reported string.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsOrientationParam (val value: String) {
    Landscape("Landscape"),
    Portrait("Portrait");
}
