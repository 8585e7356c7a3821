package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Subscription product (analytics-side mirror of
 * [com.garvolor.colorbynumber.domain.model.billing.SubscriptionType]).
 */
enum class AnalyticsSubscriptionItemId(val value: String) {
    /**
     * There is one entry per SubscriptionType, so a new type needs an entry here too.
     */
    WEEK("Week"),
    MONTH("Month"),
    YEAR("Year"),
}
