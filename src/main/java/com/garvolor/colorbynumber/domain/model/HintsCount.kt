/*
 * Counts available hints as a non-negative inline int, with addition, comparison and decrement.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class HintsCount(val value: Int) {
  init {
    require(value >= 0)
  }

  operator fun plus(other: HintsCount) = HintsCount(value + other.value)

  operator fun plus(other: Int) = HintsCount(value + other)

  operator fun compareTo(other: HintsCount) = value.compareTo(other.value)

  operator fun compareTo(other: Int) = value.compareTo(other)

  /**
   * At zero this throws IllegalArgumentException, since HintsCount(-1) fails the init check.
   */
  fun decrement(): HintsCount = HintsCount(value - 1)
}
