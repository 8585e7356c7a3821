/*
 * Times actions by storing a boot-clock reading at start and subtracting it from a fresh reading
 * at completion. Readings live in a concurrent map keyed by action; a repeated start overwrites
 * the earlier reading, and remove lets each start serve only one completion.
 */
package com.garvolor.common.time

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import com.garvolor.common.time.ActionKey
import com.garvolor.common.time.ActionRecorder
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.BootTime
import com.garvolor.common.time.Duration2

class MeasureActionRecorder @Inject constructor(
    private val clockProvider: ISystemClockProvider
) : ActionRecorder {

    private val actionStartTimes = ConcurrentHashMap<ActionKey, BootTime>()

    override fun actionStarted(action: ActionKey) {
        // Use the boot time for measuring durations
        actionStartTimes[action] = clockProvider.getBootTime()
    }

    override fun actionCompleted(action: ActionKey): Duration2 {
        val startTime = actionStartTimes.remove(action)

        if (startTime == null) {
            return Duration2.zero // Return zero if start time was missing
        }

        val endTime = clockProvider.getBootTime()
        // A start of 1000 and an end of 1250 give 250, in whatever units BootTime holds.
        var duration = endTime - startTime

        return duration
    }
}
