/*
 * Closed event for the game-loading popup. It reports the close reason and requests both the
 * current and the previous screen source.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupGameLoadingClosedReasonParam
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class PopupGameLoadingClosedEvent(
    reason: AnalyticsPopupGameLoadingClosedReasonParam,
) : PopupClosedEvent(
    popupSource = PopupSource.GameLoading,
) {
    /**
     * The reason is already an analytics param type, so its rawValue is used directly and needs no
     * conversion step.
     */
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )

    /**
     * This set matches the one in PopupGameLoadingOpenedEvent, so both events for this popup carry
     * the same screen context.
     */
    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen,
        DefaultParam.Source_Previous_Screen,
    )
}
