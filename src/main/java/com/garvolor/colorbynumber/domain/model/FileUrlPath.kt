/*
 * Wraps a URL path string in its own inline type, kept apart from FilePath.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class FileUrlPath(val stringUrlPath: String)
