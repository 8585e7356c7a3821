package com.garvolor.common.time

/**
 * Reads the device's monotonic clocks, for measuring durations.
 */
interface ISystemClockProvider {
    fun getBootTime(): BootTime

    fun getUpTime(): UpTime
}
