/*
 * Wraps a FileUrlPath as its own type; a String? argument goes to the first factory, where null
 * yields null, and a non-null String goes to the second.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class ZipUrlPath(val fileUrlPath: FileUrlPath) {

    companion object {
        fun of(path: String?): ZipUrlPath? {
            return path?.let { ZipUrlPath(FileUrlPath(it)) }
        }

        fun of(path: String): ZipUrlPath {
            return ZipUrlPath(FileUrlPath(path))
        }
    }
}
