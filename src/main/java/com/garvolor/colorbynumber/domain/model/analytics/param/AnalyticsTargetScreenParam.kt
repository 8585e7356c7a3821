package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Allowed values for the `target_screen` analytics parameter.
 */
enum class AnalyticsTargetScreenParam(val rawValue: String) {
    /**
     * NONE is sent as the value "None"; the parameter is still present.
     */
    NONE("None"),
    GALLERY("Gallery"),
    CALENDAR("Calendar"),
    COLLECTION("Collection"),
    TUTORIAL("Tutorial"),
    HELP("Help"),
}
