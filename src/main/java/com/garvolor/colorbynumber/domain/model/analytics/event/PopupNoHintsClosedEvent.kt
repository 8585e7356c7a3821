/*
 * Closed event for the no-hints popup. It reports a refill-boosters close reason and inherits the
 * default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class PopupNoHintsClosedEvent(
    reason: AnalyticsRefillBoostersCloseReason,
) : PopupClosedEvent(
    popupSource = PopupSource.NoHints,
) {
    /**
     * The reason type is the same one PopupNoBucketsClosedEvent uses.
     */
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )
}
