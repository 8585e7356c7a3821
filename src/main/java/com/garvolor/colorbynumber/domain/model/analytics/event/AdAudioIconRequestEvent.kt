/*
 * The request event for the audio ad icon, with one Revenue parameter written with
 * Double.toString, so 1.25 becomes "1.25".
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class AdAudioIconRequestEvent(
    revenue: Double,
) : AnalyticsEvent() {
    override val eventName: String = "Ad_AudioIcon_Request"

    override val params = listOf(
        AnalyticsParam("Revenue", revenue.toString()),
    )
}
