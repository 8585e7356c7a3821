/*
 * Inline wrapper for an Int count; a negative value throws IllegalArgumentException on creation.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class AdBreakRewardMagnifierCount(
    val value: Int,
) {
    init {
        require(value >= 0)
    }
}
