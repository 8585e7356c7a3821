/*
 * An analytics event named Ad_AudioIcon_Closed_By_Popup with an empty parameter list, so it
 * carries only its name.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class AdAudioIconClosedByPopup : AnalyticsEvent() {
    override val eventName: String = "Ad_AudioIcon_Closed_By_Popup"
    override val params = listOf<AnalyticsParam>()
}
