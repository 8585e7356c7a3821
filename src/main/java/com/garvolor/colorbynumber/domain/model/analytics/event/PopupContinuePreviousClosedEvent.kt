/*
 * Closed event for the continue-previous popup. It records one Reason param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsContinuePreviousClosedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

/**
 * The reason is exposed as a public property and is also copied into params. Default params are
 * not overridden, so AnalyticsEvent's value applies.
 */
class PopupContinuePreviousClosedEvent(
    val reason: AnalyticsContinuePreviousClosedReason,
) : PopupClosedEvent(
    popupSource = PopupSource.ContinuePrevious,
) {
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )
}
