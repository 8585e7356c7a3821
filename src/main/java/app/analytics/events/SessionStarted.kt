/*
 * Describes a session start under a fixed event key, with the date, interval, number, start time,
 * connection type and orientation as string parameters.
 */
package app.analytics.events

import app.info.model.ConnectionType
import app.info.model.Orientation
import app.info.model.TrackedEvent

data class SessionStarted(
    val sessionDate: String,
    val sessionInterval: Int,
    val sessionNumber: Int,
    val startTime: String,
    val internet: ConnectionType,
    val orientation: Orientation
) : TrackedEvent(
    "Session_Started",
    buildMap {
        /**
         * Date and start time are passed through exactly as the caller formatted them.
         */
        put(
            "Session_Date",
            sessionDate
        )
        put(
            "Session_Interval",
            sessionInterval.toString()
        )
        put(
            "Session_Number",
            sessionNumber.toString()
        )
        put(
            "Start_Time",
            startTime
        )
        put(
            "Internet",
            internet.label
        )
        put(
            "Orientation",
            orientation.label
        )
    }
)
