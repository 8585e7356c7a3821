package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

/**
 * The event category screen opened; ScreenNavigationEvent receives Source.Event as its only input.
 */
class ScreenEventOpenedEvent : ScreenNavigationEvent(
    Source.Event,
)
