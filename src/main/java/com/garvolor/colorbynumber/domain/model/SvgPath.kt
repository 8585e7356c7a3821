/*
 * Wraps a FilePath as an SVG path, built from either a String or a FilePath; the nullable
 * overloads return null for null input instead of a wrapper.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class SvgPath(val filePath: FilePath) {
    companion object {
        fun of(path: String?): SvgPath? {
            return if (path != null) {
                SvgPath(FilePath(path))
            } else {
                null
            }
        }

        fun of(path: FilePath?): SvgPath? {
            return if (path != null) {
                SvgPath(path)
            } else {
                null
            }
        }

        /**
         * A non-null String argument resolves to this overload, so the caller gets a non-null
         * SvgPath without a null check.
         */
        fun of(path: String): SvgPath {
            return SvgPath(FilePath(path))
        }

        fun of(path: FilePath): SvgPath {
            return SvgPath(path)
        }
    }
}
