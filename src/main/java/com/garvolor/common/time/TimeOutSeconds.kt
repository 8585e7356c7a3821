package com.garvolor.common.time

/**
 * A time-out or interval in whole seconds, as the remote config and stats give it.
 */
data class TimeOutSeconds(val value: Long) : Comparable<TimeOutSeconds> {
    val seconds: Int
        get() = value.toInt()

    val milliseconds: Duration
        get() = Duration(value * MILLIS_IN_SECOND)

    override fun compareTo(other: TimeOutSeconds): Int = value.compareTo(other.value)

    operator fun plus(other: TimeOutSeconds): TimeOutSeconds = TimeOutSeconds(value + other.value)

    companion object {
        val zero = TimeOutSeconds(0)

        private const val MILLIS_IN_SECOND = 1000L
    }
}

/** Suspends for the given whole seconds. */
suspend fun delay(timeOut: TimeOutSeconds) = kotlinx.coroutines.delay(timeOut.milliseconds.value)

/** Runs [block] for at most the given whole seconds; null when the time ran out first. */
suspend fun <T> withTimeoutOrNull(timeOut: TimeOutSeconds, block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T? =
    kotlinx.coroutines.withTimeoutOrNull(timeOut.milliseconds.value, block)
