/*
 * A count that can't be negative; a negative value throws IllegalArgumentException when the count
 * is created.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class SettingsNotificationCount(val value: Int) {
    init {
        require(value >= 0)
    }

    companion object {
        /**
         * Shared instance holding zero.
         */
        val zero: SettingsNotificationCount = SettingsNotificationCount(0)
    }
}
