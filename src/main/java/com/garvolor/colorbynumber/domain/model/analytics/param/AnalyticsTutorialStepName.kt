package com.garvolor.colorbynumber.domain.model.analytics.param

/** The gesture a tutorial step teaches. */
enum class AnalyticsTutorialStepName(val rawValue: String) {
    Like("Like"),
    /**
     * The raw value spells Longtap as one word with a lowercase t.
     */
    Longtap("Longtap"),
}
