package app.domain.device

import java.util.concurrent.atomic.AtomicLong

/**
 * Abstraction for time tracking into a bound counter.
 */
interface TimeTracker {
    fun start()
    /**
     * An AtomicLong lets the counter be shared across threads.
     */
    fun bindCounter(counter: AtomicLong)
}
