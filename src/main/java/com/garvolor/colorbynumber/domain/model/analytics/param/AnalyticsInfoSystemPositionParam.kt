/*
 * Placement values for info-system analytics events, each reported by its rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsInfoSystemPositionParam (val rawValue: String) {
    HEADER("Header"),
    BANNER("Banner"),
    POPUP("Popup"),
    GAME_END("GameEnd"),
    NEWS("News"),
}
