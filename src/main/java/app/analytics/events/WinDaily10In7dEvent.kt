/*
 * Parameterless singleton TrackedEvent; its name string is its only data.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object WinDaily10In7dEvent : TrackedEvent("OP_Win_Daily_10_In_7d", null)
