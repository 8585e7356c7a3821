/*
 * Screen navigation event for the completed works tab, using Source.Completed.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

class MyWorkCompletedOpenedEvent : ScreenNavigationEvent(source = Source.Completed)
