/*
 * On each invocation, tracks the app open, updates the active-day and subscribed-day counts,
 * handles the session, then tracks login, in that order.
 */
package app.domain.repository

class OnAppForegroundJob(
    private val repository: AppSessionRepository
) {
    suspend operator fun invoke() {
        repository.analytics.get().trackAppOpen()
        // trackEnd runs only if updateActiveDaysCount invokes this lambda.
        repository.updateActiveDaysCount {
            repository.analytics.get().trackEnd()
        }
        repository.updateSubscribedDaysCount()
        repository.handleSession()
        repository.analytics.get().trackLogin()
    }
}
