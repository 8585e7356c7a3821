/*
 * End-of-game actions for analytics, each holding the literal string reported.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsGameEndAction(val rawValue: String) {
    Save("Save"),
    Share("Share"),
    Sketch("Sketch")
}
