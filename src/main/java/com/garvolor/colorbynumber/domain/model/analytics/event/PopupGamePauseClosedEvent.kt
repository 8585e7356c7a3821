/*
 * Closed event for the game-pause popup. It reports the close reason and requests both
 * screen-source default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupGamePauseClosedReasonParam
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class PopupGamePauseClosedEvent(
    reason: AnalyticsPopupGamePauseClosedReasonParam,
) : PopupClosedEvent(
    popupSource = PopupSource.GamePause,
) {
    /**
     * The reason type is specific to closing the pause popup and is separate from the type the
     * opened event takes.
     */
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )

    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen,
        DefaultParam.Source_Previous_Screen,
    )
}
