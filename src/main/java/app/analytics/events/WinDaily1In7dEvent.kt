/*
 * Singleton TrackedEvent with no parameters, identified only by its name.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object WinDaily1In7dEvent : TrackedEvent("OP_Win_Daily_1_In_7d", null)
