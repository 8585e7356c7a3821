/*
 * Builds the premium popup's closed event. PopupSource.Premium goes to the superclass, and the
 * close reason is the only parameter.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumClosedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource

/**
 * The premium popup closed, by exit or after a purchase.
 */
class PopupPremiumClosedEvent(
    reason: AnalyticsPremiumClosedReason,
) : PopupClosedEvent(
    popupSource = PopupSource.Premium,
) {
    /**
     * Reason carries the reason's raw value.
     */
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )
}
