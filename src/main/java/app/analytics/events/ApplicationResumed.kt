/*
 * Reports the app returning to foreground, with source and reason labels plus pausedTime written
 * as a decimal string under Background_Time.
 */
package app.analytics.events

import app.info.model.AdOrigin
import app.info.model.Screen
import app.info.model.TrackedEvent

data class ApplicationResumed(
    val source: Screen,
    val reason: AdOrigin,
    val pausedTime: Long
) : TrackedEvent(
    "App_GoesForeground",
    mapOf(
        "Source" to source.label,
        "Reason" to reason.label,
        "Background_Time" to pausedTime.toString()
    )
)
