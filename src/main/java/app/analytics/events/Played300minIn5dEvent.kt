/*
 * Singleton TrackedEvent with no parameters, identified only by its name.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Played300minIn5dEvent : TrackedEvent("OP_Played_300min_In_5d", null)
