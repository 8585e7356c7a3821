/*
 * The impression event for the audio ad icon: Revenue comes first, written with Double.toString,
 * so 0.5 becomes "0.5", and Position follows unchanged.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class AdAudioIconImpressionEvent(
    revenue: Double,
    position: String
) : AnalyticsEvent() {
    override val eventName: String = "Ad_AudioIcon_Impression"
    override val params = listOf(
        AnalyticsParam("Revenue", revenue.toString()),
        AnalyticsParam("Position", position)
    )
}
