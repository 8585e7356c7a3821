/*
 * Reports a gallery failure as a "Gallery_Failed" event. The reason's rawValue is its only param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

class GalleryFailedEvent(reason: AnalyticsScreenFailedReason) : AnalyticsEvent() {
    override val eventName: String = "Gallery_Failed"

    /**
     * One-element list, so the event always has exactly one Reason entry.
     */
    override val params: List<AnalyticsParam> = listOf(
        AnalyticsParam("Reason", reason.rawValue)
    )
}
