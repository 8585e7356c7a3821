/*
 * Singleton TrackedEvent carrying only its name and a null parameter map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Played25minIn7dEvent : TrackedEvent("OP_Played_25min_In_7d", null)
