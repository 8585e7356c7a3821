/*
 * The matched-request event for the audio ad icon, with one Revenue parameter written with
 * Double.toString, so 2.0 becomes "2.0".
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class AdAudioIconMatchedRequestEvent(
    revenue: Double,
) : AnalyticsEvent() {
    override val eventName: String = "Ad_AudioIcon_MatchedRequest"

    override val params = listOf(
        AnalyticsParam("Revenue", revenue.toString()),
    )
}
