/*
 * Wraps an Int as its own type, with no range check.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class DayPosition(val value: Int)
