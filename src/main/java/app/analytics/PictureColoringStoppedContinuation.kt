package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.info.model.TrackedEvent

/**
 * Continuation для trackPictureColoringStopped.
 * Принимает класс с данными о событии.
 */
internal class PictureColoringStoppedContinuation(
    private val event: TrackedEvent,
    private val analytics: Analytics
) {
    /**
     * Converts the caller-built event as is; nothing is added here.
     */
    suspend fun run(): AnalyticsEvent {
        return analytics.toAnalyticsEvent(event)
    }
}
