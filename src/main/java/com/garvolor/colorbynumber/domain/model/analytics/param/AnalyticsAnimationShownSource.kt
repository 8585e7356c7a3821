/*
 * Two fixed source values, each carrying the exact string stored in rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsAnimationShownSource(val rawValue: String) {
    PictureCompleted("PictureCompleted"),
    GameEnd("GameEnd");
}
