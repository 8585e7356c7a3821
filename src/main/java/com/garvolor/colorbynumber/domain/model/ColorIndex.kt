/*
 * Ordered color index; ++ steps to the next one, and comparison uses the raw Int.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class ColorIndex(val value: Int) {

    operator fun inc() = ColorIndex(value = value + 1)

    operator fun compareTo(other: ColorIndex) = value.compareTo(other = other.value)
}
