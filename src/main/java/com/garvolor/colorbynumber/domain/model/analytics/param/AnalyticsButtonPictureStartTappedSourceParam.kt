/*
 * Nine source values whose strings differ from the constant names. For example, COMPLETE_SCREEN
 * sends PictureCompleted_Popup and MY_WORK_IN_PROGRESS_SCREEN sends InProgress.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsButtonPictureStartTappedSourceParam(val rawValue: String) {
    GALLERY_SCREEN("Gallery"),
    DAILY_SCREEN("Daily"),
    GAME_END_SCREEN("GameEnd"),
    PAUSE_POPUP("Pause_Popup"),
    COMPLETE_SCREEN("PictureCompleted_Popup"),
    MY_WORK_IN_PROGRESS_SCREEN("InProgress"),
    MY_WORK_COMPLETED_SCREEN("Completed"),
    MY_WORK_FAVORITE_SCREEN("Favorites"),
    EVENT_SCREEN("Event"),
}
