package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

/** The "well done" screen after a finished picture was opened. */
class WellDoneOpenedEvent : ScreenNavigationEvent(source = Source.WellDone)
