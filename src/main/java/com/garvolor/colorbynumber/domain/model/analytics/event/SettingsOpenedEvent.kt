package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

/**
 * The settings screen opened; ScreenNavigationEvent receives Source.Settings as its only input.
 */
class SettingsOpenedEvent : ScreenNavigationEvent(
    Source.Settings,
)
