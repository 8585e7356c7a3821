/*
 * Sealed states, either disabled or one of two variants that carry a count, so a when over them
 * can be exhaustive.
 */
package com.garvolor.colorbynumber.domain.model

sealed class NotificationType {
    data object Disabled : NotificationType()
    /**
     * Unlike the value-class counts, these Ints have no non-negative check.
     */
    data class Gray(val count: Int) : NotificationType()
    data class Red(val count: Int) : NotificationType()
}
