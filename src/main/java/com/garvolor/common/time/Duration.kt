package com.garvolor.common.time

/**
 * A length of time in milliseconds.
 */
data class Duration(val value: Long) : Comparable<Duration> {
    constructor(milliseconds: Int) : this(milliseconds.toLong())

    /** Whole seconds; the rest is dropped. */
    val seconds: TimeOutSeconds
        get() = TimeOutSeconds(value / MILLIS_IN_SECOND)

    /** The length in milliseconds, as the plugin's reports take it. */
    val milliseconds: Long
        get() = value

    override fun compareTo(other: Duration): Int = value.compareTo(other.value)

    operator fun plus(other: Duration): Duration = Duration(value + other.value)

    operator fun minus(other: Duration): Duration = Duration(value - other.value)

    companion object {
        val zero = Duration(0)

        private const val MILLIS_IN_SECOND = 1000L
    }
}

/**
 * The same length of time under the name the newer code uses.
 */
typealias Duration2 = Duration

/** A picture's play time, as the game end and the sketch well-done screens carry it. */
typealias PlayTime = Duration
