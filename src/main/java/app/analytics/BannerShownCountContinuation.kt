/*
 * Wraps an already built TrackedEvent and converts it to an AnalyticsEvent through
 * analytics.toAnalyticsEvent when run is called.
 */
package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.info.model.TrackedEvent

internal class BannerShownCountContinuation(
    private val event: TrackedEvent,
    private val analytics: Analytics
) {
    suspend fun run(): AnalyticsEvent {
        return analytics.toAnalyticsEvent(event)
    }
}
