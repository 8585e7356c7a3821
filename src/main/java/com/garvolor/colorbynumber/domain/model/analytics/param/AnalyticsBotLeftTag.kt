/*
 * Internal enum of four tags, each sent as its lowercase name; None sends "none".
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

internal enum class AnalyticsBotLeftTag(val rawValue: String) {
    Pro("pro"),
    Hard("hard"),
    Easy("easy"),
    None("none");
}
