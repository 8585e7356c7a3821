package com.garvolor.colorbynumber.domain.model.analytics

/**
 * One key-value parameter of an analytics event.
 */
data class AnalyticsParam(
    val key: String,
    val value: String,
)
