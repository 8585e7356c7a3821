package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import id0.AnalyticsParam
import pg0.AnalyticsEvent

open class PopupClosedEvent(
    popupSource: PopupSource,
) : AnalyticsEvent() {
    /**
     * Every subclass is named this way. For example, raw value "X" yields "Popup_X_Closed".
     */
    override val eventName = "Popup_${popupSource.rawValue}_Closed"

    override val params: List<AnalyticsParam> = emptyList()
}
