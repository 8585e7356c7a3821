/*
 * Why the game-loading popup closed: a cancel or a loaded level.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsPopupGameLoadingClosedReasonParam (val rawValue: String) {
    Cancel("Cancel"),
    LevelLoaded("LevelLoaded")
}
