/*
 * The event sent when the audio ad icon is muted, with one Position parameter holding the caller's
 * string unchanged.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class AdAudioIconMutedEvent(
    position: String
) : AnalyticsEvent() {
    override val eventName: String = "Ad_AudioIcon_Muted"
    override val params = listOf(
        AnalyticsParam("Position", position)
    )
}
