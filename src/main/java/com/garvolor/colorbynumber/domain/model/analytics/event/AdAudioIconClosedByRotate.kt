/*
 * An analytics event named Ad_AudioIcon_Closed_By_Rotate with an empty parameter list, so it
 * carries only its name.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class AdAudioIconClosedByRotate : AnalyticsEvent() {
    override val eventName: String = "Ad_AudioIcon_Closed_By_Rotate"
    override val params = listOf<AnalyticsParam>()
}
