/*
 * Screen navigation event for the in-progress works tab, using Source.InProgress.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

class MyWorkInProgressOpenedEvent : ScreenNavigationEvent(source = Source.InProgress)
