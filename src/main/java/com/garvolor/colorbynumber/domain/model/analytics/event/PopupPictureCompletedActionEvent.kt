/*
 * Records which action the user took on the picture-completed popup, as a single Action param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedAction
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

/**
 * This class extends AnalyticsEvent directly rather than PopupEvent or PopupClosedEvent, so it has
 * a fixed event name and no PopupName.
 */
class PopupPictureCompletedActionEvent(
    action: AnalyticsPopupPictureCompletedAction,
) : AnalyticsEvent() {
    override val eventName = "Popup_PictureCompleted_Action"

    override val params = listOf(
        AnalyticsParam("Action", action.rawValue),
    )
}
