package com.garvolor.colorbynumber.domain.model

@JvmInline
value class TotalShapes(val value: Int) {
    init {
        // Negative counts throw IllegalArgumentException at construction.
        require(value >= 0)
    }

    operator fun compareTo(other: TotalShapes): Int {
        return value.compareTo(other.value)
    }

    /**
     * Compares raw counts directly, e.g. 10 total against 10 coloured gives 0.
     */
    operator fun compareTo(other: ColoredShapes): Int {
        return value.compareTo(other.value)
    }
}
