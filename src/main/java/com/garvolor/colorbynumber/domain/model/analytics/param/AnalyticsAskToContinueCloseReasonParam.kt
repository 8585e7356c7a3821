/*
 * Two close-reason values; rawValue holds the string sent for each.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsAskToContinueCloseReasonParam(val rawValue: String) {
    Continue("Continue"),
    Gallery("Gallery");
}
