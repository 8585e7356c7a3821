/*
 * Screen navigation event for the game end screen, using Source.GameEnd.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

class GameEndOpenedEvent : ScreenNavigationEvent(source = Source.GameEnd)
