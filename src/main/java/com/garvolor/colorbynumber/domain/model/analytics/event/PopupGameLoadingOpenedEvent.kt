/*
 * Opened event for the game-loading popup. It has no params and requests both screen-source
 * default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class PopupGameLoadingOpenedEvent : PopupEvent() {
    /**
     * The popup name uses PopupSource.GameLoading, the same source that
     * PopupGameLoadingClosedEvent uses for its event name.
     */
    override val popup = PopupName(PopupSource.GameLoading.rawValue)

    override val params: List<AnalyticsParam> = emptyList()

    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen,
        DefaultParam.Source_Previous_Screen,
    )
}
