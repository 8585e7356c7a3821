/*
 * Wraps a shape path string in its own type so other strings can't be passed in its place.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class ShapePath(val value: String)
