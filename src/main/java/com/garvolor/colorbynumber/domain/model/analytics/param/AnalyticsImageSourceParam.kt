/*
 * Image-source values sent to analytics: four fixed sources plus a custom one.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

sealed class AnalyticsImageSourceParam(open val value: String?) {
    data object Facebook: AnalyticsImageSourceParam("facebook")

    data object FacebookMessenger: AnalyticsImageSourceParam("facebookMessenger")

    data object Instagram: AnalyticsImageSourceParam("instagram")

    data object Gift: AnalyticsImageSourceParam("gift")

    /**
     * Carries its own value, possibly null, in place of a fixed string.
     */
    data class Custom(override val value: String?): AnalyticsImageSourceParam(value)
}
