/*
 * Three type values; rawValue equals each constant's name.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsButtonPictureStartTappedTypeParam(val rawValue: String) {
    Start("Start"),
    Restart("Restart"),
    Continue("Continue"),
}
