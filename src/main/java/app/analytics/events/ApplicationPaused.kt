/*
 * Reports the app going to background, sending the source screen and reason labels as string
 * parameters.
 */
package app.analytics.events

import app.info.model.AdOrigin
import app.info.model.Screen
import app.info.model.TrackedEvent

data class ApplicationPaused(
    val source: Screen,
    val reason: AdOrigin
) : TrackedEvent(
    "App_GoesBackground",
    mapOf(
        "Source" to source.label,
        "Reason" to reason.label
    )
)
