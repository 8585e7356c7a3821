/*
 * Singleton TrackedEvent with no parameters, identified only by its name.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object SolvedEachEvent : TrackedEvent("OP_Solved_Each", null)
