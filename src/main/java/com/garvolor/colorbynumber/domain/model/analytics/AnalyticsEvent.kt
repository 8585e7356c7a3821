package com.garvolor.colorbynumber.domain.model.analytics

/**
 * An analytics event: its name, its own parameters and the default parameters (current and
 * previous screen) that the sender adds to it.
 */
abstract class AnalyticsEvent {
    abstract val eventName: String
    abstract val params: List<AnalyticsParam>
    open val defaultParams: Set<DefaultParam> = emptySet()
}
