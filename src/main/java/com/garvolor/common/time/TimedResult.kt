package com.garvolor.common.time

/**
 * A result with the time it took to produce it (a difference of two boot-time readings).
 */
data class TimedResult<T>(
    val duration: Duration2,
    val result: T,
)
