package app.command

import app.domain.executor.ErrorSource
import app.info.model.AnalyticsTracker

class AnalyticsConfigDataRetrievalCommand(
    private val analytics: AnalyticsTracker
) : ErrorSource {

    override suspend fun awaitError(onError: (Exception) -> Unit) {
        // Reports an error whenever the tracker's isPremium returns false.
        if (analytics.isPremium().not()) {
            onError(IllegalStateException("Analytics config wasn't received"))
            return
        }
    }
}
