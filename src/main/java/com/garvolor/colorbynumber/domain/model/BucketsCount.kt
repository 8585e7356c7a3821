/*
 * Wraps a non-negative bucket count; every operator builds a new instance, so a negative result
 * throws from the init check.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class BucketsCount(val value: Int) {

    init {
        require(value >= 0)
    }

    operator fun times(times: Int) = BucketsCount(value = value * times)

    operator fun plus(value: Int) = BucketsCount(value = this.value + value)

    operator fun plus(value: BucketsCount) = BucketsCount(value = this.value + value.value)

    /**
     * Throws on a zero count, since -1 fails require.
     */
    fun decrement() = BucketsCount(value = value - 1)

    operator fun compareTo(other: Int) = value.compareTo(other = other)

    operator fun compareTo(other: BucketsCount) = value.compareTo(other = other.value)
}
