/*
 * Places a game can be opened from, as reported to analytics; several raw strings differ from the
 * constant names, such as Calendar sending "Daily".
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsGameSourceParam(val rawValue: String) {
    Gallery("Gallery"),
    Calendar("Daily"),
    GameEnd("GameEnd"),
    PausePopup("Pause_Popup"),
    PictureCompleted("PictureCompleted_Popup"),
    MyWorkInProgress("InProgress"),
    MyWorkCompleted("Completed"),
    MyWorkFavorites("Favorites"),
    Event("Event"),
    ContinuePrevious("ContinuePrevious")
}
