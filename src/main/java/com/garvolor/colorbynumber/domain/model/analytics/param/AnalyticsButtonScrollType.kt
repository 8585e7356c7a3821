/*
 * Two scroll directions, each sent as its constant name.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsButtonScrollType(val rawValue: String) {
    Up("Up"),
    Down("Down");
}
