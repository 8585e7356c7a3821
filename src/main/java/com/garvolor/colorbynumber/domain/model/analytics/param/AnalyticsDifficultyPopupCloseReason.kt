/*
 * Two close reasons, Continue and Gallery, each sent exactly as named.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsDifficultyPopupCloseReason(val rawValue: String) {
    Continue("Continue"),
    Gallery("Gallery");
}
