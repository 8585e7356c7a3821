/*
 * Builds the app-goes-foreground analytics event from the current screen, the session reason and
 * the session length in seconds, then converts it through analytics.toAnalyticsEvent.
 */
package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.analytics.events.AppGoesForegroundEvent
import org.threeten.bp.Duration

internal class AppForegroundContinuation(
    private val analytics: Analytics
) {
    suspend fun run(): AnalyticsEvent {
        val screen = analytics.sourceProvider.getScreen()
        val lastSession = analytics.appSessionRepository.getStartTime()
        val currentSession = analytics.appSessionRepository.getLastActiveTime()
        val reason = analytics.appSessionRepository.getReason()

        // Counts whole seconds from start time to last active time, so 90.7 s gives 90. A last
        // active time earlier than the start gives a negative count.
        val durationSeconds = Duration.between(lastSession, currentSession).seconds
        return analytics.toAnalyticsEvent(AppGoesForegroundEvent(
            screen,
            reason,
            durationSeconds
        ))
    }
}
