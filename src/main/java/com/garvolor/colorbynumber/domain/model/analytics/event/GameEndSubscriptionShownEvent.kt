/*
 * A "GameEnd_Subscription_Shown" event with no params. The event name alone carries its meaning.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

class GameEndSubscriptionShownEvent : AnalyticsEvent() {
    override val eventName: String = "GameEnd_Subscription_Shown"

    /**
     * An empty list, so nothing but the name is attached.
     */
    override val params = emptyList<AnalyticsParam>()
}
