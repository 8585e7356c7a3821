/*
 * Records a booster being used as "Game_Booster_Used", with the booster type followed by the
 * caller's game params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGameBoosterParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

class GameBoosterUsedEvent(
    type: AnalyticsGameBoosterParam,
    gameParams: List<AnalyticsParam>
): AnalyticsEvent() {
    override val eventName = "Game_Booster_Used"

    /**
     * Type is always first, and gameParams follow in the order given. Keys repeated in gameParams
     * are kept.
     */
    override val params =
        listOf(
            AnalyticsParam(key = "Type", value = type.value)
        ) + gameParams
}
