/*
 * How the game pause popup came to open, as analytics strings.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsPopupGamePauseOpenedReasonParam (val rawValue: String) {
    Shown("Shown"),
    UserOpening("UserOpening")
}
