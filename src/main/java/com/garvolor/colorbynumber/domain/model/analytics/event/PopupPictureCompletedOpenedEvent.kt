/*
 * Builds the completed picture screen's opened event. PopupEvent turns the popup name into the
 * event name, and this class asks the sender for screen parameters.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource

/**
 * The completed picture screen opened; named after PopupSource.PictureCompleted, as its closed and
 * action events are.
 */
class PopupPictureCompletedOpenedEvent : PopupEvent() {
    /**
     * PopupEvent makes the event name "Popup_" + PopupSource.PictureCompleted.rawValue +
     * "_Opened".
     */
    override val popup = PopupName(PopupSource.PictureCompleted.rawValue)

    override val params: List<AnalyticsParam> = emptyList()

    /**
     * Replaces the base empty set so that the sender adds both the current and the previous
     * screen.
     */
    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen,
        DefaultParam.Source_Previous_Screen,
    )
}
