/*
 * Why the game pause popup closed, each reported to analytics by rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsPopupGamePauseClosedReasonParam (val rawValue: String) {
    CloseButton("CloseButton"),
    StartNewPicture("StartNewPicture"),
    ChooseAnotherPicture("ChooseAnotherPicture")
}
