package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.common.time.TimeOutSeconds

/** The settings' restore-purchases started. */
class PurchaseRestoreStartedEvent : AnalyticsEvent() {
    override val eventName = "Purchase_Restore_Started"
    override val params = emptyList<AnalyticsParam>()
}

/** The settings' restore-purchases finished after [seconds]; the bare number is sent. */
class PurchaseRestoreFinishedEvent(seconds: TimeOutSeconds) : AnalyticsEvent() {
    override val eventName = "Purchase_Restore_Finished"
    override val params = listOf(
        AnalyticsParam("Spent_Time", seconds.value.toString()),
    )
}
