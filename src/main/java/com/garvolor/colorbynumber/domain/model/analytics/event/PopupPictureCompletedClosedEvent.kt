/*
 * Builds the event for the completed picture screen closing. The superclass gets
 * PopupSource.PictureCompleted, and this class adds only why the screen closed.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource

/**
 * The completed picture screen closed ("Popup_PictureCompleted_Closed"), with why.
 */
class PopupPictureCompletedClosedEvent(
    reason: AnalyticsPopupPictureCompletedCloseReason,
) : PopupClosedEvent(
    popupSource = PopupSource.PictureCompleted,
) {
    /**
     * The single Reason parameter carries reason.rawValue. defaultParams is not overridden, so it
     * stays AnalyticsEvent's empty set and the sender adds no screen parameters.
     */
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )
}
