/*
 * Singleton TrackedEvent carrying only its name and a null parameter map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Played60minIn1dEvent : TrackedEvent("OP_Played_60min_In_1d", null)
