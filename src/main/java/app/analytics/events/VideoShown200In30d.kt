/*
 * A single shared event with a fixed key and no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object VideoShown200In30d : TrackedEvent(
    key = "OP_Video_Shown_200_In_30d",
    params = null
)
