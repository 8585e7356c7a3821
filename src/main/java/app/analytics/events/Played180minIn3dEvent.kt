/*
 * Singleton TrackedEvent carrying only its name and a null parameter map.
 */
package app.analytics.events

import app.info.model.TrackedEvent

object Played180minIn3dEvent : TrackedEvent("OP_Played_180min_In_3d", null)
