/*
 * Parameterless singleton TrackedEvent; its name string is its only data.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Solved1In7dEvent : TrackedEvent("OP_Solved_1_In_7d", null)
