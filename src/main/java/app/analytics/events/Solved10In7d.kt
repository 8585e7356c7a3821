/*
 * A single shared event with a fixed key and no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Solved10In7d : TrackedEvent(
    key = "OP_Solved_10_In_7d",
    params = null
)
