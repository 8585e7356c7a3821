/*
 * Singleton TrackedEvent with no parameters, identified only by its name.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Solved25In30dEvent : TrackedEvent("OP_Solved_25_In_30d", null)
