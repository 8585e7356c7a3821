/*
 * The event for a calendar screen failure, whose only parameter is Reason, the rawValue of the
 * AnalyticsScreenFailedReason passed in.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason

class CalendarFailedEvent(
    reason: AnalyticsScreenFailedReason
) : AnalyticsEvent() {
    override val eventName: String = "Calendar_Failed"
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue)
    )
}
