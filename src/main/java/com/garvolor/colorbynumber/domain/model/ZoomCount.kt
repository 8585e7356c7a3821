/*
 * A count that must be non-negative; increment returns a new instance with value plus one.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class ZoomCount(val value: Int) {
    init {
        require(value >= 0)
    }

    fun increment(): ZoomCount {
        return ZoomCount(value + 1)
    }
}
