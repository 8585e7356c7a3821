/*
 * Int-backed shape id that sorts by its numeric value.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class ShapeId(val value: Int): Comparable<ShapeId> {
    override fun compareTo(other: ShapeId): Int = value.compareTo(other.value)

    /**
     * Prints the bare number, e.g. ShapeId(7) gives "7".
     */
    override fun toString(): String = value.toString()
}
