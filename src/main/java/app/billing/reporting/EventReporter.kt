package app.billing.reporting

/**
 * Every member suspends, so callers must invoke them from a coroutine or another suspend function.
 */
interface EventReporter {

    // Suspend function to log an event
    suspend fun logEvent(event: Event)

    // Suspend function to check if reporting is enabled
    suspend fun isReportingEnabled(): Boolean

    // Suspend function to report revenue with specified amount, currency, and type
    suspend fun reportRevenue(amount: Double, currency: String, type: RevenueType)

    // Suspend function to track an event
    suspend fun trackEvent(event: Event)
}
