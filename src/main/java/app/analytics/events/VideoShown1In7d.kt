/*
 * A single shared event with a fixed key and no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object VideoShown1In7d : TrackedEvent(
    key = "OP_Video_Shown_1_In_7d",
    params = null
)
