/*
 * A single shared event with a fixed key and no parameters.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Solved100In30d : TrackedEvent(
    key = "OP_Solved_100_In_30d",
    params = null
)
