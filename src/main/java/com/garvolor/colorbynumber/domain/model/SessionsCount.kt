/*
 * Wraps a session count that can't be negative.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class SessionsCount(val value: Int) {
    init {
        // Throws IllegalArgumentException for negatives, e.g. -1.
        require(value >= 0)
    }
}
