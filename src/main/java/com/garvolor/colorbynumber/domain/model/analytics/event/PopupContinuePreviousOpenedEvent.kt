/*
 * Opened event for the continue-previous popup. It names the popup from
 * PopupSource.ContinuePrevious and carries no params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName

class PopupContinuePreviousOpenedEvent : PopupEvent() {
    /**
     * Has no defaultParams override, so it keeps PopupEvent's own.
     */
    override val popup = PopupName(PopupSource.ContinuePrevious.rawValue)
    /**
     * The empty list matches the closed event's behaviour only in name; the closed event sends a
     * Reason param and this one sends none.
     */
    override val params: List<AnalyticsParam> = emptyList()
}
