/*
 * Open base class for popup-closed analytics events. It derives the event name from a PopupSource
 * and starts with an empty param list.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

/**
 * This class does not override defaultParams, so any subclass that does not override it gets
 * AnalyticsEvent's value.
 */
open class PopupClosedEvent(
    popupSource: PopupSource,
) : AnalyticsEvent() {
    /**
     * For example, a source whose raw value is "Foo" produces the name "Popup_Foo_Closed".
     */
    override val eventName = "Popup_${popupSource.rawValue}_Closed"

    override val params: List<AnalyticsParam> = emptyList()
}
