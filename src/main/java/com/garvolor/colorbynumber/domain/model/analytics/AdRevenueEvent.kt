package com.garvolor.colorbynumber.domain.model.analytics

/**
 * Ad revenue handed to the plugin's analytics: the amount, its ISO 4217 currency code and the
 * kind of revenue.
 */
data class AdRevenueEvent(
    val revenue: Double,
    val currencyIso4217Code: String,
    val type: AdRevenueType,
)
