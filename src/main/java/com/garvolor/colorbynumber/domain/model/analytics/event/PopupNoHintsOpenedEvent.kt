/*
 * Opened event for the no-hints popup. It names the popup from PopupSource.NoHints, sends no
 * params, and inherits PopupEvent's default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName

class PopupNoHintsOpenedEvent : PopupEvent() {
    override val popup = PopupName(PopupSource.NoHints.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
}
