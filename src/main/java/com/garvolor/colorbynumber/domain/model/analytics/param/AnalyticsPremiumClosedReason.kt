/*
 * Reasons the premium screen closed, exit or purchase, as analytics strings.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsPremiumClosedReason (val rawValue: String) {
    Exit("Exit"),
    Purchase("Purchase")
}
