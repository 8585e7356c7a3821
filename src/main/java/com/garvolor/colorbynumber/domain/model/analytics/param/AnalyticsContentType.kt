/*
 * Two content types, Old and New, each sent as that string.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsContentType(val rawValue: String) {
    Old("Old"),
    New("New");
}
