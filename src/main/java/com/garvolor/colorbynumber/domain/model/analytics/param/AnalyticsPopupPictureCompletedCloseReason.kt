/*
 * Reasons the picture-completed popup closed, as analytics strings.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsPopupPictureCompletedCloseReason(val rawValue: String) {
    Exit("Exit"),
    Delete("Delete"),
    Restart("Restart")
}
