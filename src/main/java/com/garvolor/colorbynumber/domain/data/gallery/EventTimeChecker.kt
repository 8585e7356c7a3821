/*
 * Sorts an event into not started, running or absent at a given moment, and gives the time left
 * until its next boundary. checkStartTime handles the start bound and passes the end bound to
 * checkEndTime, so a missing start is treated as already passed.
 */
package com.garvolor.colorbynumber.domain.data.gallery

import events.EventType
import com.garvolor.common.time.Duration
import com.garvolor.common.time.Timestamp
import javax.inject.Inject

internal class EventTimeChecker @Inject constructor() {


    data class EventTimeData(
        val delta: Duration?,
        val type: EventType
    )

    fun checkStartTime(
        startToShowAt: Timestamp?,
        endToShowAt: Timestamp?,
        now: Timestamp
    ): EventTimeData {
        if (startToShowAt == null) {
            return checkEndTime(endTime = endToShowAt, now = now)
        }

        /**
         * Now equal to startToShowAt counts as started and falls through to the end check.
         */
        if (now < startToShowAt) {
            return EventTimeData(
                startToShowAt - now,
                EventType.NOT_STARTED_EVENT
            )
        }

        return checkEndTime(endTime = endToShowAt, now = now)
    }

    companion object {
        private fun checkEndTime(
            endTime: Timestamp?,
            now: Timestamp
        ): EventTimeData {
            // With no end time the event is reported as absent, even when its start has passed.
            if (endTime == null) {
                return EventTimeData(
                    delta = null,
                    type = EventType.NO_EVENT
                )
            }

            // Now equal to endTime still counts as running, with a zero delta.
            if (now > endTime) {
                return EventTimeData(
                    delta = null,
                    type = EventType.NO_EVENT
                )
            }

            return EventTimeData(
                delta = endTime - now,
                type = EventType.STARTED_EVENT
            )
        }
    }
}
