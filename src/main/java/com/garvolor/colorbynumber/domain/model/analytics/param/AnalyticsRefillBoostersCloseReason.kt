package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Why the Refill Boosters popup was closed.
 */
enum class AnalyticsRefillBoostersCloseReason(val rawValue: String) {
    /**
     * Each raw value matches its constant name, but renaming a constant leaves rawValue unchanged.
     */
    Exit("Exit"),
    Shop("Shop"),
    Reward("Reward"),
}
