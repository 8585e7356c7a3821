/*
 * Opened event for the game-end rewards popup. It has no params and inherits PopupEvent's default
 * params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName

class PopupGameEndRewardsOpenedEvent : PopupEvent() {
    /**
     * The source constant is the singular GameEndReward, while the class name uses the plural
     * form.
     */
    override val popup = PopupName(PopupSource.GameEndReward.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
}
