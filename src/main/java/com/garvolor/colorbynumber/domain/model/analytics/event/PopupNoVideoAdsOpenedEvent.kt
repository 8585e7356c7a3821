/*
 * Opened event for the no-video-ads popup. It names the popup from PopupSource.NoVideoAds, sends
 * no params, and inherits PopupEvent's default params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupName

class PopupNoVideoAdsOpenedEvent : PopupEvent() {
    override val popup = PopupName(PopupSource.NoVideoAds.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
}
