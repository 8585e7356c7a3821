/*
 * Actions taken on the picture-completed popup, each reported by rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsPopupPictureCompletedAction (val rawValue: String) {
    Save("Save"),
    Share("Share"),
    Sketch("Sketch")
}
