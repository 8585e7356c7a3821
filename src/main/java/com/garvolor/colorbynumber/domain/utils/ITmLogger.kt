package com.garvolor.colorbynumber.domain.utils

import java.util.concurrent.atomic.AtomicLong

/**
 * Measures the time between marks and adds it to timing counters or to log lines.
 */
interface ITmLogger {
    fun tick(counter: AtomicLong)
    fun tick(): Long
    fun begin()
    fun finish(counter: AtomicLong)
    fun tickToLog(message: String)
}
