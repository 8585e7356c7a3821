/*
 * Closed event for the ad-break popup. It keeps the base name pattern, sends no params of its own,
 * and requests both screen-source default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

/**
 * The event name comes from PopupClosedEvent and is built from PopupSource.AdBreak's raw value.
 */
class PopupAdBreakClosedEvent : PopupClosedEvent(popupSource = PopupSource.AdBreak) {
    override val params: List<AnalyticsParam> = emptyList()

    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen,
        DefaultParam.Source_Previous_Screen,
    )
}
