/*
 * Non-negative counter: a negative value makes require throw IllegalArgumentException, and
 * increment returns a new instance.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class LongTapCount(val value: Int) {
    init { require(value >= 0) }
    /**
     * At Int.MAX_VALUE the addition wraps to a negative number, so the init check throws.
     */
    fun increment(): LongTapCount = LongTapCount(value + 1)
}
