package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

/**
 * A game interruption (or its end) as the plugin SDK reported it, with the time it started.
 */
data class GameInterruptedEvent(
    val isInterrupted: Boolean,
    val startedAt: Timestamp,
)
