package com.garvolor.common.time

/**
 * The zone a date is read or formatted in: the device's default zone or UTC.
 */
enum class TimeZoneMode {
    LOCAL,
    UTC,
}
