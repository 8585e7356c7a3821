/*
 * Builds on ScreenNavigationEvent with Source.Calendar and leaves eventName to that base class. It
 * adds one parameter, Store, holding the rawValue of the given AnalyticsStoreSource.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource
import com.garvolor.colorbynumber.domain.model.analytics.param.Source

class CalendarOpenedEvent(
    storeSource: AnalyticsStoreSource
) : ScreenNavigationEvent(Source.Calendar) {
    override val params: List<AnalyticsParam> = buildList {
        add(AnalyticsParam("Store", storeSource.rawValue))
    }
}
