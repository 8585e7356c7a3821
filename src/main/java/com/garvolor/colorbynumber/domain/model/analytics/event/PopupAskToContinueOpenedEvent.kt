/*
 * Opened event for the ask-to-continue popup. It names the popup from PopupSource.AskToContinue
 * and carries no params and no default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class PopupAskToContinueOpenedEvent : PopupEvent() {
    override val popup = PopupName(PopupSource.AskToContinue.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
    /**
     * The set is overridden to empty, so nothing is inherited from PopupEvent's own defaultParams.
     */
    override val defaultParams: Set<DefaultParam> = emptySet()
}
