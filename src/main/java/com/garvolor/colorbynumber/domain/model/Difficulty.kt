/*
 * Holds a difficulty level that must be strictly positive.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class Difficulty(val value: Int) {
    init {
        // Difficulty(0) or Difficulty(-1) throws IllegalArgumentException.
        require(value > 0)
    }
}
