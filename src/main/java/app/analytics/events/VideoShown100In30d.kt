/*
 * Single shared instance with a fixed name and a null attribute map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object VideoShown100In30d : TrackedEvent(
    "OP_Video_Shown_100_In_30d",
    null
)
