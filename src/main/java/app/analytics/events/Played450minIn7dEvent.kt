/*
 * Parameterless singleton TrackedEvent; its name string is its only data.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Played450minIn7dEvent : TrackedEvent("OP_Played_450min_In_7d", null)
