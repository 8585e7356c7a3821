/*
 * Builds the app-goes-background analytics event from the current screen and the session
 * repository's reason, then converts it through analytics.toAnalyticsEvent.
 */
package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.analytics.events.AppGoesBackgroundEvent

internal class AppBackgroundContinuation(
    private val analytics: Analytics
) {
    suspend fun run(): AnalyticsEvent {
        val screen = analytics.sourceProvider.getScreen()
        val reason = analytics.appSessionRepository.getReason()
        return analytics.toAnalyticsEvent(AppGoesBackgroundEvent(
            screen,
            reason
        ))
    }
}
