/*
 * Closed event for the ask-to-continue popup. It reports why the popup was closed and requests no
 * default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsModel
import com.garvolor.colorbynumber.domain.interactor.dialogs.AskToContinueCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class PopupAskToContinueClosedEvent(
    val reason: AskToContinueCloseReason,
) : PopupClosedEvent(
    popupSource = PopupSource.AskToContinue,
) {
    /**
     * The reason is a domain type, so toAnalyticsModel() converts it before rawValue is read. The
     * other closed events in this package take an analytics reason type directly.
     */
    override val params = listOf(
        AnalyticsParam("Reason", reason.toAnalyticsModel().rawValue),
    )

    /**
     * The empty set sends none of the DefaultParam values, unlike the ad-break, game-loading and
     * game-pause events.
     */
    override val defaultParams: Set<DefaultParam> = emptySet()
}
