/*
 * Wraps a rating and rejects any value outside 1 to 5 with IllegalArgumentException.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class RateUsRating(val value: Int) {

    init {
        require(value in 1..5)
    }
}
