/*
 * Opened counterpart of the ad-break popup event. It names the popup and requests the same two
 * screen-source default params as the closed event.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class PopupAdBreakOpenedEvent : PopupEvent() {
    /**
     * The PopupName uses the same PopupSource.AdBreak raw value that PopupAdBreakClosedEvent uses
     * in its event name, so the opened and closed events for this popup share one key.
     */
    override val popup = PopupName(PopupSource.AdBreak.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen,
        DefaultParam.Source_Previous_Screen,
    )
}
