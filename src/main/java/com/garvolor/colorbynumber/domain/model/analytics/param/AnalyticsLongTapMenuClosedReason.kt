/*
 * Reasons the long-tap menu closed, as reported to analytics through rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsLongTapMenuClosedReason(val rawValue: String) {
    Cancel("Cancel"),
    Like("Like"),
    Delete("Delete"),
    Restart("Restart"),
    Unlike("Unlike")
}
