/*
 * Long image id wrapper; negative values throw IllegalArgumentException at construction.
 */
package com.garvolor.colorbynumber.domain.model

import kotlin.jvm.JvmInline

@JvmInline
value class ImageId(val value: Long) {
    init {
        require(value >= 0)
    }
}
