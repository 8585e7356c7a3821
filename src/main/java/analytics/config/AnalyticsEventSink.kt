package analytics.config

import app.billing.reporting.Event
import app.billing.reporting.RevenueType

/**
 * Where the app's analytics events go: the analytics manager loads the vendor config, then fans
 * events, user properties and revenue out to the vendor adapters.
 */
interface AnalyticsEventSink {
    suspend fun logEvent(event: Event)
    suspend fun loadConfig(): Boolean
    suspend fun reportRevenue(value: Double, currency: String, type: RevenueType)
    suspend fun trackEvent(event: Event)
}
