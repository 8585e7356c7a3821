package com.garvolor.common.time

import android.os.SystemClock
import timing.ISystemClockProvider
import toothpick.InjectConstructor
import timeunits.BootTime
import timeunits.UpTime

@InjectConstructor
class SystemClockProvider : ISystemClockProvider {

    /**
     * elapsedRealtime keeps counting through deep sleep.
     */
    override fun getBootTime(): BootTime {
        return BootTime(SystemClock.elapsedRealtime())
    }

    /**
     * uptimeMillis pauses during deep sleep, so it can fall behind boot time.
     */
    override fun getUpTime(): UpTime {
        return UpTime(SystemClock.uptimeMillis())
    }
}
