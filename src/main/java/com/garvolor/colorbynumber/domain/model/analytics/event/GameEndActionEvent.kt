/*
 * Records the action chosen on the game end screen as "Screen_GameEnd_Action". It carries game id,
 * mode, category, picture value and difficulty as raw strings, plus the action's rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGameEndAction
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

class GameEndActionEvent(
    imageId: String,
    gameMode: String,
    categoryId: String,
    pictureValue: String,
    difficulty: String,
    action: AnalyticsGameEndAction
) : AnalyticsEvent() {
    override val eventName: String = "Screen_GameEnd_Action"
    /**
     * The string arguments are sent unchanged, so callers must format them. Note that imageId goes
     * out under the Game_ID key.
     */
    override val params: List<AnalyticsParam> = listOf(
        AnalyticsParam(key = "Game_ID", value = imageId),
        AnalyticsParam(key = "Game_Mode", value = gameMode),
        AnalyticsParam(key = "Category_ID", value = categoryId),
        AnalyticsParam(key = "Picture_Value", value = pictureValue),
        AnalyticsParam(key = "Difficulty", value = difficulty),
        AnalyticsParam(key = "Action", value = action.rawValue)
    )
}
