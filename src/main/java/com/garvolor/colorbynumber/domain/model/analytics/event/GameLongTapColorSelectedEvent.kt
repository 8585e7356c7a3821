/*
 * A "Game_LongTapColorSelected" event whose params are exactly the caller's gameParams, with no
 * keys of its own added.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

class GameLongTapColorSelectedEvent(
    gameParams: List<AnalyticsParam>
): AnalyticsEvent() {
    override val eventName = "Game_LongTapColorSelected"

    override val params =  gameParams
}
