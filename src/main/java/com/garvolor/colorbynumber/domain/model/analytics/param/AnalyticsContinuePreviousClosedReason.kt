/*
 * Three closed reasons, each sent as its constant name.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsContinuePreviousClosedReason(val rawValue: String) {
    Exit("Exit"),
    Timeout("Timeout"),
    Start("Start");
}
