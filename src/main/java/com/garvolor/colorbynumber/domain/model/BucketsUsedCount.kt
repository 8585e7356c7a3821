/*
 * Non-negative used-bucket tally; adding an amount that drops it below zero throws.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class BucketsUsedCount(val value: Int) {

    init {
        require(value >= 0)
    }

    operator fun plus(value: Int) = BucketsUsedCount(value = this.value + value)
}
