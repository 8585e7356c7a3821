/*
 * Two triggers, sent as Selected_By_User and Screen_Opened.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsGalleryCategoryOpenedTrigger(val rawValue: String) {
    SelectedByUser("Selected_By_User"),
    ScreenOpened("Screen_Opened");
}
