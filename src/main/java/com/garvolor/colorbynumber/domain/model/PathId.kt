/*
 * Wraps an Int path id as a value class, with no range check.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class PathId(val value: Int)
