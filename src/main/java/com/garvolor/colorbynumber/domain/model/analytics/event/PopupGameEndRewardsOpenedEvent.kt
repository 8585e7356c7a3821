package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import dh0.RouterWatcher
import id0.AnalyticsParam
import ld0.PopupName

class PopupGameEndRewardsOpenedEvent : RouterWatcher.PopupEvent() {
    /**
     * Uses PopupSource.GameEndReward (singular). The class name plays no part in the logged name.
     */
    override val popup = PopupName(PopupSource.GameEndReward.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
}
