package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Reason bucket for a failed screen: `NoConnection` or `SomethingWentWrong`
 * for any other failure.
 */
enum class AnalyticsScreenFailedReason(val rawValue: String) {
    NoConnection("NoConnection"),
    /**
     * This is the catch-all for any failure other than a lost connection.
     */
    SomethingWentWrong("SomethingWentWrong"),
}
