package com.garvolor.common.time

/**
 * A point in time in milliseconds: wall-clock epoch time or, where a provider says so, time on
 * the elapsedRealtime base.
 */
data class Timestamp(val value: Long) : Comparable<Timestamp> {
    /** The same milliseconds as a Duration, counted from the clock's zero. */
    val milliseconds: Duration
        get() = Duration(value)

    override fun compareTo(other: Timestamp): Int = value.compareTo(other.value)

    operator fun minus(other: Timestamp): Duration = Duration(value - other.value)

    operator fun plus(duration: Duration): Timestamp = Timestamp(value + duration.value)

    operator fun minus(duration: Duration): Timestamp = Timestamp(value - duration.value)
}
