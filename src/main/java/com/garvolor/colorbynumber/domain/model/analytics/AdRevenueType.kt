package com.garvolor.colorbynumber.domain.model.analytics

/**
 * The kind of revenue an [AdRevenueEvent] reports.
 */
enum class AdRevenueType {
    /** Revenue earned by showing an ad. */
    Ad,
}
