/*
 * Wraps a FileUrlPath as an SVG URL path; null input gives null, while a non-null String resolves
 * to the non-null overload.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class SvgUrlPath(val fileUrlPath: FileUrlPath) {
    companion object {
        fun of(path: String?): SvgUrlPath? {
            return if (path != null) {
                SvgUrlPath(FileUrlPath(path))
            } else {
                null
            }
        }

        fun of(path: String): SvgUrlPath {
            return SvgUrlPath(FileUrlPath(path))
        }
    }
}
