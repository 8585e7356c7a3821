/*
 * A non-negative count as a value class, with a shared zero instance.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class NewsNotificationCount(val value: Int) {
    init { require(value >= 0) }
    companion object { val zero = NewsNotificationCount(0) }
}
