/*
 * Records the difficulty selector popup closing. It passes PopupSource.DifficultySelector to
 * PopupClosedEvent and adds one Reason param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsDifficultyPopupCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class DifficultyPopupClosedEvent(
    reason: AnalyticsDifficultyPopupCloseReason
) : PopupClosedEvent(PopupSource.DifficultySelector) {

    /**
     * The empty set means this event lists no DefaultParam values.
     */
    override val defaultParams: Set<DefaultParam> = emptySet()

    override val params = listOf(
        AnalyticsParam(key = "Reason", value = reason.rawValue)
    )
}
