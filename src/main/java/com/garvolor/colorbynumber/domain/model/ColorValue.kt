/*
 * Wraps a raw Int color so it is typed apart from other integers.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class ColorValue(val value: Int)
