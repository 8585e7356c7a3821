package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

/** The sketch colouring screen (the finished picture being painted in) was opened. */
class SketchColoringOpenedEvent : ScreenNavigationEvent(source = Source.SketchColoring)
