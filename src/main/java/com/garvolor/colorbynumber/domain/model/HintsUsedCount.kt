/*
 * Counts hints used as an inline int that rejects negative values on creation.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class HintsUsedCount(val value: Int) {
  init {
    require(value >= 0)
  }

  operator fun plus(other: Int) = HintsUsedCount(value + other)
}
