/*
 * Singleton TrackedEvent with no parameters, identified only by its name.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object VideoShown50In30dEvent : TrackedEvent("OP_Video_Shown_50_In_30d", null)
