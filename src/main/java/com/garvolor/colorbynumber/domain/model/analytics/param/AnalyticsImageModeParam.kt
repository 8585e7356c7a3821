/*
 * Image access tiers reported to analytics, each holding the string value sent.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsImageModeParam(val value: String) {
    FREE("Free"),
    PREMIUM("Premium"),
    REWARDED("Rewarded"),
    BONUS("Bonus")
}
