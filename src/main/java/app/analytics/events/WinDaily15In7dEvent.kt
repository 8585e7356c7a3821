/*
 * Singleton TrackedEvent carrying only its name and a null parameter map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object WinDaily15In7dEvent : TrackedEvent("OP_Win_Daily_15_In_7d", null)
