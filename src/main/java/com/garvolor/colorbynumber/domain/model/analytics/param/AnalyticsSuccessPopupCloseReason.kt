package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * How the success popup was closed: by exiting it (`Exit`) or during its
 * animation (`Animation`).
 */
enum class AnalyticsSuccessPopupCloseReason(val rawValue: String) {
    Exit("Exit"),
    /**
     * Raw values are capitalised like the constant names, unlike the lowercase tag values.
     */
    Animation("Animation"),
}
