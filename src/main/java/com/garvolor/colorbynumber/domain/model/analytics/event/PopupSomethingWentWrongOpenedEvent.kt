/*
 * Builds the SomethingWentWrong popup's opened event. PopupEvent names it from the popup source's
 * raw value.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource

/**
 * The SomethingWentWrong popup opened; no parameters of its own.
 */
class PopupSomethingWentWrongOpenedEvent : PopupEvent() {
    /**
     * The event name is "Popup_" + PopupSource.SomethingWentWrong.rawValue + "_Opened".
     */
    override val popup = PopupName(PopupSource.SomethingWentWrong.rawValue)
    /**
     * defaultParams is not overridden, so no screen parameters are added.
     */
    override val params: List<AnalyticsParam> = emptyList()
}
