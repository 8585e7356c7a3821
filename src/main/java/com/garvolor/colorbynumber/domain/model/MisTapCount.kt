/*
 * Wraps a non-negative tally as a value class, and increment returns a new instance.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class MisTapCount(val value: Int) {
    init {
        // require throws IllegalArgumentException for any negative value.
        require(value >= 0)
    }

    /**
     * At Int.MAX_VALUE the sum wraps negative, so init throws.
     */
    fun increment(): MisTapCount = MisTapCount(value + 1)
}
