/*
 * Coloring modes as reported to analytics, each holding the exact string sent.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsGameColoringMode(val rawValue: String) {
    Tap("Tap"),
    Circle("Circle")
}
