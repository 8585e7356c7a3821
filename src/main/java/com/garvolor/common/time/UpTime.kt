package com.garvolor.common.time

/**
 * Milliseconds since boot, deep sleep not counted (SystemClock.uptimeMillis).
 */
data class UpTime(val value: Long) : Comparable<UpTime> {
    override fun compareTo(other: UpTime): Int = value.compareTo(other.value)

    operator fun minus(other: UpTime): Duration2 = Duration2(value - other.value)
}
