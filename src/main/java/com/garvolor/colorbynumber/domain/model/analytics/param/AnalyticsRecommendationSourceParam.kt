package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Where a recommendation came from: the pause popup (`Pause_Popup`) or the
 * game-end screen (`GameEnd_Screen`).
 */
enum class AnalyticsRecommendationSourceParam(val rawValue: String) {
    /**
     * Raw values join capitalised words with an underscore; keep that spelling for new sources.
     */
    PAUSE_POPUP("Pause_Popup"),
    GAMEEND_SCREEN("GameEnd_Screen"),
}
