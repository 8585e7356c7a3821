package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

/**
 * The sketch colouring animation of a finished picture was skipped, with the picture's values as
 * text ("None" where one is missing) and how long it had played, in seconds.
 */
class SketchColoringAnimationSkippedEvent(
    imageId: String,
    gameMode: String,
    categoryId: String,
    imageMode: String,
    difficulty: String,
    animationTime: String,
) : AnalyticsEvent() {
    override val eventName = "SketchColoring_Animation_Skipped"

    override val params = listOf(
        AnalyticsParam("Picture_ID", imageId),
        AnalyticsParam("Game_Mode", gameMode),
        AnalyticsParam("Category_ID", categoryId),
        AnalyticsParam("Picture_Mode", imageMode),
        AnalyticsParam("Difficulty_Level", difficulty),
        AnalyticsParam("Animation_Time", animationTime),
    )
}
