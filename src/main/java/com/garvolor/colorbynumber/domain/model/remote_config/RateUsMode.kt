/*
 * Lists the three values a rate-us mode setting can take.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

enum class RateUsMode {
    NATIVE,
    CUSTOM,
    DISABLED
}
