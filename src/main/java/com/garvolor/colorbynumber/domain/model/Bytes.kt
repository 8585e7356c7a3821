/*
 * Byte amount as a Long, addable to Bytes or Long, with no sign check.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class Bytes(val value: Long) {

    operator fun plus(other: Bytes) = Bytes(value = value + other.value)

    operator fun plus(other: Long) = Bytes(value = value + other)
}
