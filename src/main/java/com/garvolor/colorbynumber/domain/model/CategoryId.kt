/*
 * Wraps a Long id so it cannot be mixed up with other Longs.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class CategoryId(val value: Long)
