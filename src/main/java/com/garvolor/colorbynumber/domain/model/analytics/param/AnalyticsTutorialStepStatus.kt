package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * How a tutorial step ended: `Completed` or `Skipped`.
 */
enum class AnalyticsTutorialStepStatus(val rawValue: String) {
    /**
     * There are only two outcomes: a step is reported as either Completed or Skipped.
     */
    Completed("Completed"),
    Skipped("Skipped"),
}
