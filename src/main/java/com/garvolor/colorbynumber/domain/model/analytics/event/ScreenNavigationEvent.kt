package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.Source

/**
 * A screen-opened event, named after the screen's [Source]; subclasses may add parameters.
 */
open class ScreenNavigationEvent(source: Source) : AnalyticsEvent() {
    override val eventName = "Screen_${source.rawValue}_Opened"
    override val params: List<AnalyticsParam> = emptyList()
}
