package com.garvolor.common.time

/**
 * A time-out or interval in whole minutes, as the remote config gives it.
 */
data class TimeOutMinutes(val value: Long) : Comparable<TimeOutMinutes> {
    val milliseconds: Duration
        get() = Duration(value * MILLIS_IN_MINUTE)

    override fun compareTo(other: TimeOutMinutes): Int = value.compareTo(other.value)

    companion object {
        private const val MILLIS_IN_MINUTE = 60_000L
    }
}
