/*
 * Parameterless singleton TrackedEvent; its name string is its only data.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Solved3PerTenIn30dEvent : TrackedEvent("OP_Solved_3_Per_10\u0441at_In_30d", null)
