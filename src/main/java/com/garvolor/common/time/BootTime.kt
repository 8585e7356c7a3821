package com.garvolor.common.time

/**
 * Milliseconds since boot, deep sleep included (SystemClock.elapsedRealtime); not moved by
 * wall-clock changes, so differences of two give durations.
 */
data class BootTime(val value: Long) : Comparable<BootTime> {
    /** The same milliseconds as a Duration since boot. */
    val milliseconds: Duration2
        get() = Duration2(value)

    override fun compareTo(other: BootTime): Int = value.compareTo(other.value)

    operator fun minus(other: BootTime): Duration2 = Duration2(value - other.value)
}
