package com.garvolor.common.time

/**
 * A time-out or interval in milliseconds.
 */
data class TimeOutMillis(val value: Long) : Comparable<TimeOutMillis> {
    override fun compareTo(other: TimeOutMillis): Int = value.compareTo(other.value)
}
