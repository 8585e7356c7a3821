/*
 * Wraps a file path string in its own inline type, kept apart from other strings.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class FilePath(val stringPath: String)
