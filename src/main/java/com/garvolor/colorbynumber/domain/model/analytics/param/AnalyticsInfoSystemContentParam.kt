/*
 * Content kinds for info-system analytics; note that DAILY reports as "Calendar".
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsInfoSystemContentParam (val rawValue: String) {
    CUSTOM("Custom"),
    IN_APP("Inapp"),
    EVENT("Event"),
    DAILY("Calendar")
}
