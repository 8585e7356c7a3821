/*
 * Tracks init delay through the session's analytics, then saves the session.
 */
package app.domain.repository

internal class AppBackgroundJob(private val appSession: AppSessionRepository) {

    suspend operator fun invoke() {
        appSession.analytics.get().trackInitDelay()
        appSession.saveSession()
    }
}
