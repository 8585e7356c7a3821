/*
 * Supplies Android's two monotonic clocks: elapsedRealtime, which keeps counting through deep
 * sleep, wrapped as BootTime, and uptimeMillis, which pauses during deep sleep, wrapped as UpTime.
 */
package com.garvolor.common.time

import android.os.SystemClock
import com.garvolor.common.time.ISystemClockProvider
import toothpick.InjectConstructor
import com.garvolor.common.time.BootTime
import com.garvolor.common.time.UpTime

@InjectConstructor
class SystemClockProvider : ISystemClockProvider {

    override fun getBootTime(): BootTime {
        return BootTime(SystemClock.elapsedRealtime())
    }

    override fun getUpTime(): UpTime {
        return UpTime(SystemClock.uptimeMillis())
    }
}
