package com.garvolor.colorbynumber.domain.model.game_config

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds as millis

/**
 * How long a timed shop offer lasts, as the game config gives it (milliseconds).
 */
@JvmInline
value class LifetimeValue(val value: Long) {

    val milliseconds: Duration get() = value.millis
}
