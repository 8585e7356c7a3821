/*
 * The event sent when the audio ad icon closes, with two parameters in fixed order: Position as
 * given, then Reason as the rawValue of the AnalyticsAudioAdClosedReasonParam passed in.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAudioAdClosedReasonParam

class AdAudioIconClosedEvent(
    position: String,
    reason: AnalyticsAudioAdClosedReasonParam
) : AnalyticsEvent() {
    override val eventName: String = "Ad_AudioIcon_Closed"
    override val params = listOf(
        AnalyticsParam("Position", position),
        AnalyticsParam("Reason", reason.rawValue)
    )
}
