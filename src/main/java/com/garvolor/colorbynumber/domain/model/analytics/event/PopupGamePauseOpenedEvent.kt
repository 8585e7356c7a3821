/*
 * Opened event for the game-pause popup. It is the only opened event in this package that takes a
 * reason, and it sends that reason as a param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupGamePauseOpenedReasonParam
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

/**
 * The constructor reason is used only to build params and is not kept as a property.
 */
class PopupGamePauseOpenedEvent(
    reason: AnalyticsPopupGamePauseOpenedReasonParam,
) : PopupEvent() {
    override val popup = PopupName(PopupSource.GamePause.rawValue)

    /**
     * The Reason param uses the opened-reason type's rawValue, so its values can differ from those
     * of PopupGamePauseClosedEvent.
     */
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )

    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen,
        DefaultParam.Source_Previous_Screen,
    )
}
