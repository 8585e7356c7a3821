/*
 * Singleton TrackedEvent carrying only its name and a null parameter map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Solved200In30dEvent : TrackedEvent("OP_Solved_200_In_30d", null)
