/*
 * Popup event for the difficulty selector opening, with no params of its own.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class DifficultyPopupOpenedEvent : PopupEvent() {
    /**
     * Uses the same DifficultySelector rawValue that the closed event passes as its source.
     */
    override val popup = PopupName(PopupSource.DifficultySelector.rawValue)

    override val params: List<AnalyticsParam> = emptyList()
}
