/*
 * Counts colored shapes as a non-negative Int that can be compared and added.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class ColoredShapes(val value: Int) {
    init {
        require(value >= 0)
    }
    operator fun compareTo(amount: ColoredShapes): Int {
        return this.value.compareTo(amount.value)
    }

    operator fun plus(amount: ColoredShapes): ColoredShapes {
        // A sum past Int.MAX_VALUE wraps negative and fails the init check with
        // IllegalArgumentException.
        return ColoredShapes(this.value + amount.value)
    }
}
