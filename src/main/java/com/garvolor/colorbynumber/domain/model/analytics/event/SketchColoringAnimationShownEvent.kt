package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAnimationShownSource

/**
 * The sketch colouring animation of a finished picture was shown, with the picture's values as
 * text ("None" where one is missing) and the screen it was shown on.
 */
class SketchColoringAnimationShownEvent(
    imageId: String,
    gameMode: String,
    categoryId: String,
    imageMode: String,
    difficultyLevel: String,
    animationShownSource: AnalyticsAnimationShownSource,
) : AnalyticsEvent() {
    override val eventName = "SketchColoring_Animation_Shown"

    override val params = listOf(
        AnalyticsParam("Picture_ID", imageId),
        AnalyticsParam("Game_Mode", gameMode),
        AnalyticsParam("Category_ID", categoryId),
        AnalyticsParam("Picture_Mode", imageMode),
        AnalyticsParam("Difficulty_Level", difficultyLevel),
        AnalyticsParam("Source", animationShownSource.rawValue),
    )
}
